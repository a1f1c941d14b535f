// A stand-in for the shop's server (not the real one): placeholder pictures made on request.
package stub.shop;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/** Solid-colour PNGs; the colour comes from the picture's name, the size from ?w=&h= (default 400). */
final class Images {
    private Images() {
    }

    static byte[] png(String name, Map<String, String> q) {
        System.setProperty("java.awt.headless", "true");
        int w = clamp(J.toInt(q.get("w"), 400)), h = clamp(J.toInt(q.get("h"), 400));
        if (name.endsWith(".png")) name = name.substring(0, name.length() - 4);
        int hash = name.hashCode();
        float hue = ((hash >>> 8) & 0xffff) / 65535f;
        Color fill = Color.getHSBColor(hue, 0.35f, 0.9f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bo.toByteArray();
    }

    private static int clamp(int v) {
        return Math.max(1, Math.min(v, 2000));
    }

    static String guessType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }
}
