// A stand-in for the shop's server (not the real one): goods detail, favourites and the cart.
package stub.shop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * goods/detail, goods/desc, goods/stock, user/collect/create|delete|list, cart/create,
 * cart/list, cart/checked, cart/update, cart/delete, flow/shortcut.
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("goods/detail", GoodsRoutes::detail);
        m.put("goods/desc", GoodsRoutes::desc);
        m.put("goods/stock", GoodsRoutes::stock);
        m.put("user/collect/create", GoodsRoutes::collectCreate);
        m.put("user/collect/delete", GoodsRoutes::collectDelete);
        m.put("user/collect/list", GoodsRoutes::collectList);
        m.put("cart/create", GoodsRoutes::cartCreate);
        m.put("cart/list", r -> cart(r, r.user()));
        m.put("cart/checked", GoodsRoutes::cartChecked);
        m.put("cart/update", GoodsRoutes::cartUpdate);
        m.put("cart/delete", GoodsRoutes::cartDelete);
        m.put("flow/shortcut", GoodsRoutes::shortcut);
    }

    // ------------------------------------------------------------------ goods

    /** goods_id: the goods page (prices, rank prices, specs with per-combination stock and price, pictures, favourite flag). */
    static Object detail(Req r) {
        Shop s = r.shop;
        Shop.Goods g = s.needGoods(r.intv("goods_id", r.intv("id", -1)));
        g.clicks++;
        Shop.User u = r.userOrNull();
        boolean fav = u != null && u.collects.containsKey(g.goods_id);
        String first = r.img(g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0));
        List<Object> ranks = new ArrayList<>();
        for (Shop.Rank k : s.ranks) {
            ranks.add(J.o("rank_id", k.rank_id, "rank_name", k.rank_name, "discount", k.discount,
                    "price", J.yuan(g.shop_price * k.discount / 100), "unformatted_price", J.money(g.shop_price * k.discount / 100)));
        }
        List<Object> products = new ArrayList<>();
        for (String key : combos(g)) {
            int[] ids = ids(key);
            products.add(J.o("goods_attr", key, "product_number", String.valueOf(stockOf(g, ids[0], ids[1])),
                    "shop_price", J.money(priceOf(g, ids[0], ids[1])), "product_sn", g.goods_sn + "-" + key.replace('|', '-')));
        }
        List<Object> pics = new ArrayList<>();
        for (String p : g.pictures) {
            String url = r.img(p);
            pics.add(J.o("url", url, "thumb", url, "small", url));
        }
        if (pics.isEmpty()) pics.add(J.o("url", first, "thumb", first, "small", first));
        List<Object> specs = new ArrayList<>();
        for (Shop.Spec sp : g.specs) {
            List<Object> vals = new ArrayList<>();
            for (Shop.SpecValue v : sp.values) {
                vals.add(J.o("id", String.valueOf(v.id), "label", v.label, "price", v.price == 0 ? "" : J.money(v.price),
                        "format_price", v.price == 0 ? "" : J.yuan(v.price)));
            }
            specs.add(J.o("name", sp.name, "attr_type", "1", "value", vals));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", g.goods_id);
        d.put("goods_id", g.goods_id);
        d.put("goods_name", g.goods_name);
        d.put("goods_sn", g.goods_sn);
        d.put("goods_texture", g.texture);
        d.put("market_price", J.money(g.market_price));
        d.put("shop_price", J.money(g.shop_price));
        d.put("goods_price", J.money(g.shop_price));
        d.put("formated_shop_price", J.yuan(g.shop_price));
        d.put("sales_volume", g.sales_volume);
        d.put("goods_number", totalStock(g));
        d.put("seller_id", g.store_id);
        d.put("seller_name", s.storeName(g.store_id));
        d.put("keywords", g.keywords);
        d.put("source", g.source);
        d.put("img", J.o("url", first, "thumb", first, "small", first));
        d.put("is_collect", fav);
        d.put("collected", fav ? 1 : 0);
        d.put("rank_prices", ranks);
        d.put("product_number", products);
        d.put("pictures", pics);
        d.put("specification", specs);
        return d;
    }

    /** goods_id: the HTML description (data is a string with the detail pictures). */
    static Object desc(Req r) {
        Shop.Goods g = r.shop.needGoods(r.intv("goods_id", -1));
        StringBuilder b = new StringBuilder("<div class=\"goods-desc\"><p>").append(Pages.esc(g.desc)).append("</p>");
        for (String p : g.pictures) b.append("<p><img src=\"").append(r.img(p)).append("\" /></p>");
        return b.append("</div>").toString();
    }

    /** goods_id, number (product_sn and region ignored): data is the stock still available, an int. */
    static Object stock(Req r) {
        Shop.Goods g = r.shop.needGoods(r.intv("goods_id", -1));
        return totalStock(g);
    }

    // ------------------------------------------------------------------ favourites

    static Object collectCreate(Req r) {
        Shop.User u = r.user();
        Shop.Goods g = r.shop.needGoods(r.intv("goods_id", -1));
        if (u.collects.containsKey(g.goods_id)) throw J.err(J.E_STATE, "您已收藏过此商品");
        u.collects.put(g.goods_id, J.now());
        return J.o("goods_id", g.goods_id, "collected", 1);
    }

    static Object collectDelete(Req r) {
        Shop.User u = r.user();
        int id = r.intv("goods_id", r.intv("rec_id", -1));
        if (u.collects.remove(id) == null) throw J.err(J.E_NOT_FOUND, "该商品不在收藏中");
        return J.o("goods_id", id, "collected", 0);
    }

    /** json pagination: newest favourites first; data[] {goods_id S, name, shop_price, img, source}, paginated.more. */
    static Object collectList(Req r) {
        Shop.User u = r.user();
        List<Integer> ids = new ArrayList<>(u.collects.keySet());
        java.util.Collections.reverse(ids);
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            Shop.Goods g = r.shop.goods(id);
            if (g == null) continue;
            Map<String, Object> m = BrowseRoutes.item(r, g);
            m.put("goods_id", String.valueOf(g.goods_id));
            m.put("rec_id", String.valueOf(g.goods_id));
            m.put("add_time", J.unix(u.collects.get(id)));
            m.put("on_sale", g.on_sale ? 1 : 0);
            out.add(m);
        }
        return Req.paged(out, r.page(10));
    }

    // ------------------------------------------------------------------ cart

    /** goods_id, number, spec "colorId,sizeId" (-1 = none): adds to the cart (merging equal rows). */
    static Object cartCreate(Req r) {
        Shop.User u = r.user();
        Shop.CartItem c = newItem(r, r.shop.needGoods(r.intv("goods_id", -1)), r.intv("number", 1), r.str("spec"));
        for (Shop.CartItem o : u.cart) {
            if (!o.shortcut && o.goods_id == c.goods_id && o.colorId == c.colorId && o.sizeId == c.sizeId) {
                int n = o.number + c.number;
                checkStock(r.shop.goods(o.goods_id), o.colorId, o.sizeId, n);
                o.number = n;
                o.checked = true;
                return J.o("rec_id", String.valueOf(o.rec_id), "cart", cart(r, u));
            }
        }
        c.rec_id = r.shop.nextRecId++;
        u.cart.add(c);
        return J.o("rec_id", String.valueOf(c.rec_id), "cart", cart(r, u));
    }

    /** Buy now: goods_id, goods_number, goods_spec "colorId,sizeId". A row kept apart from the cart; data.rec_id. */
    static Object shortcut(Req r) {
        Shop.User u = r.user();
        Shop.CartItem c = newItem(r, r.shop.needGoods(r.intv("goods_id", -1)), r.intv("goods_number", r.intv("number", 1)),
                r.has("goods_spec") ? r.str("goods_spec") : r.str("spec"));
        u.cart.removeIf(o -> o.shortcut);
        c.shortcut = true;
        c.rec_id = r.shop.nextRecId++;
        u.cart.add(c);
        return J.o("rec_id", String.valueOf(c.rec_id));
    }

    private static Shop.CartItem newItem(Req r, Shop.Goods g, int number, String spec) {
        if (number < 1) throw J.err(J.E_PARAM, "购买数量至少为1");
        List<String> parts = J.csv(spec);
        int c = parts.size() > 0 ? J.toInt(parts.get(0), -1) : -1;
        int s = parts.size() > 1 ? J.toInt(parts.get(1), -1) : -1;
        if (g.specs.size() > 0 && (c < 0 || !inSpec(g.specs.get(0), c))) throw J.err(J.E_PARAM, "请选择" + g.specs.get(0).name);
        if (g.specs.size() > 1 && (s < 0 || !inSpec(g.specs.get(1), s))) throw J.err(J.E_PARAM, "请选择" + g.specs.get(1).name);
        if (g.specs.size() < 2) s = -1;
        if (g.specs.isEmpty()) c = -1;
        checkStock(g, c, s, number);
        Shop.CartItem it = new Shop.CartItem();
        it.goods_id = g.goods_id;
        it.number = number;
        it.colorId = c;
        it.sizeId = s;
        it.added = J.now();
        return it;
    }

    private static boolean inSpec(Shop.Spec sp, int id) {
        for (Shop.SpecValue v : sp.values) if (v.id == id) return true;
        return false;
    }

    static void checkStock(Shop.Goods g, int c, int s, int n) {
        int st = stockOf(g, c, s);
        if (n > st) throw J.err(J.E_STATE, st <= 0 ? "该规格已售罄" : "库存不足，仅剩" + st + "件");
    }

    /** rec_id (one or a comma list; empty: nothing to change), is_checked "0"/"1": data is the whole cart. */
    static Object cartChecked(Req r) {
        Shop.User u = r.user();
        boolean on = !r.str("is_checked").equals("0");
        for (String id : J.csv(r.str("rec_id"))) item(u, id).checked = on;
        return cart(r, u);
    }

    /** rec_id, number (absolute): data is the whole cart. */
    static Object cartUpdate(Req r) {
        Shop.User u = r.user();
        Shop.CartItem c = item(u, r.need("rec_id", "商品"));
        int n = r.intv("number", -1);
        if (n < 1) throw J.err(J.E_PARAM, "购买数量至少为1");
        checkStock(r.shop.goods(c.goods_id), c.colorId, c.sizeId, n);
        c.number = n;
        return cart(r, u);
    }

    /** rec_id (comma list): data is the whole cart. */
    static Object cartDelete(Req r) {
        Shop.User u = r.user();
        List<Shop.CartItem> gone = new ArrayList<>();
        for (String id : J.csv(r.need("rec_id", "商品"))) gone.add(item(u, id));
        u.cart.removeAll(gone);
        return cart(r, u);
    }

    static Shop.CartItem item(Shop.User u, String recId) {
        int id = J.toInt(recId, -1);
        for (Shop.CartItem c : u.cart) if (c.rec_id == id) return c;
        throw J.err(J.E_NOT_FOUND, "购物车中没有该商品");
    }

    /** The cart grouped by store: data {cart_list[] {seller_id, seller_name, goods_list[]}, total {...}}. */
    static Map<String, Object> cart(Req r, Shop.User u) {
        Shop s = r.shop;
        Map<String, List<Object>> byStore = new LinkedHashMap<>();
        double checkedPrice = 0, all = 0;
        int checkedNum = 0, num = 0;
        for (Shop.CartItem c : u.cart) {
            if (c.shortcut) continue;
            Shop.Goods g = s.goods(c.goods_id);
            if (g == null) continue;
            Map<String, Object> row = row(r, u, c, g);
            byStore.computeIfAbsent(g.store_id, k -> new ArrayList<>()).add(row);
            double sub = unitPrice(s, u, g, c) * c.number;
            num += c.number;
            all += sub;
            if (c.checked && (Integer) row.get("is_disabled") == 0) {
                checkedPrice += sub;
                checkedNum += c.number;
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byStore.entrySet()) {
            list.add(J.o("seller_id", e.getKey(), "seller_name", s.storeName(e.getKey()), "goods_list", e.getValue()));
        }
        return J.o("cart_list", list, "total", J.o("goods_number", num, "goods_amount", J.money(all),
                "checked_goods_number", checkedNum, "checked_goods_price", J.money(checkedPrice)));
    }

    private static Map<String, Object> row(Req r, Shop.User u, Shop.CartItem c, Shop.Goods g) {
        int st = stockOf(g, c.colorId, c.sizeId);
        int disabled = !g.on_sale || st < c.number ? 1 : 0;
        String label = !g.on_sale ? "已下架" : st <= 0 ? "已售罄" : st < c.number ? "库存不足" : "";
        double price = unitPrice(r.shop, u, g, c);
        String img = r.img(g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0));
        return J.o("rec_id", String.valueOf(c.rec_id), "goods_id", g.goods_id, "goods_name", g.goods_name,
                "goods_price", J.money(price), "formated_goods_price", J.yuan(price), "market_price", J.money(g.market_price),
                "goods_number", c.number, "subtotal", J.money(price * c.number),
                "is_checked", c.checked ? "1" : "0", "is_disabled", disabled, "disabled_label", label,
                "source", g.source, "seller_id", g.store_id, "attr", attrText(g, c.colorId, c.sizeId),
                "goods_attr", attrList(g, c.colorId, c.sizeId), "img", J.o("url", img, "thumb", img, "small", img));
    }

    // ------------------------------------------------------------------ prices and stock

    /** Spec combination keys: "c|s" for two specs, "c" for one, none without specs. */
    static List<String> combos(Shop.Goods g) {
        List<String> out = new ArrayList<>();
        if (g.specs.isEmpty()) return out;
        for (Shop.SpecValue a : g.specs.get(0).values) {
            if (g.specs.size() > 1) for (Shop.SpecValue b : g.specs.get(1).values) out.add(a.id + "|" + b.id);
            else out.add(String.valueOf(a.id));
        }
        return out;
    }

    static int[] ids(String key) {
        String[] p = key.split("\\|");
        return new int[]{J.toInt(p[0], -1), p.length > 1 ? J.toInt(p[1], -1) : -1};
    }

    static String key(int c, int s) {
        return s >= 0 ? c + "|" + s : String.valueOf(c);
    }

    static int stockOf(Shop.Goods g, int c, int s) {
        if (g.specs.isEmpty() || c < 0) return g.stock;
        Shop.Product p = g.product(key(c, s));
        return p == null ? (g.products.isEmpty() ? g.stock : 0) : p.stock;
    }

    static int totalStock(Shop.Goods g) {
        if (g.specs.isEmpty() || g.products.isEmpty()) return g.stock;
        int n = 0;
        for (Shop.Product p : g.products) n += p.stock;
        return n;
    }

    /** Takes (or with a negative n gives back) stock of one combination. */
    static void takeStock(Shop.Goods g, int c, int s, int n) {
        Shop.Product p = g.specs.isEmpty() || c < 0 ? null : g.product(key(c, s));
        if (p != null) p.stock -= n;
        else g.stock -= n;
        g.sales_volume += n;
    }

    /** The list price of one combination. */
    static double priceOf(Shop.Goods g, int c, int s) {
        Shop.Product p = g.specs.isEmpty() || c < 0 ? null : g.product(key(c, s));
        if (p != null && p.price > 0) return p.price;
        double v = g.shop_price;
        Shop.SpecValue a = c >= 0 ? g.specValue(c) : null, b = s >= 0 ? g.specValue(s) : null;
        if (a != null) v += a.price;
        if (b != null) v += b.price;
        return v;
    }

    /** What the user pays for one piece: the list price with the member rank's discount. */
    static double unitPrice(Shop s, Shop.User u, Shop.Goods g, Shop.CartItem c) {
        return J.round2(priceOf(g, c.colorId, c.sizeId) * s.rankOf(u).discount / 100.0);
    }

    static String attrText(Shop.Goods g, int c, int s) {
        StringBuilder b = new StringBuilder();
        for (Object o : attrList(g, c, s)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            if (b.length() > 0) b.append(' ');
            b.append(m.get("name")).append(':').append(m.get("value"));
        }
        return b.toString();
    }

    static List<Object> attrList(Shop.Goods g, int c, int s) {
        List<Object> out = new ArrayList<>();
        int[] picked = {c, s};
        for (int i = 0; i < g.specs.size() && i < 2; i++) {
            for (Shop.SpecValue v : g.specs.get(i).values) {
                if (v.id == picked[i]) out.add(J.o("name", g.specs.get(i).name, "value", v.label));
            }
        }
        return out;
    }
}
