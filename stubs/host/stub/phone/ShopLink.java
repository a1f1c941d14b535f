// Starts the shop-server stand-in once in this run and points the app at it through the setting shop.server.
package stub.phone;

import stub.shop.ShopServer;

public class ShopLink {
    public static ShopServer server;

    public static synchronized String start() {
        if (System.getProperty("shop.server") == null) {
            server = ShopServer.start(Integer.getInteger("shop.port", 0));
            System.setProperty("shop.server", server.base());
            System.out.println("[shop] the shop-server stand-in answers at " + server.base());
        }
        return System.getProperty("shop.server");
    }
}
