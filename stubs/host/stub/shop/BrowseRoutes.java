// A stand-in for the shop's server (not the real one): home page, stores, categories, goods lists.
package stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * home/data, goods/seller/store_list (also seller/list), goods/category, goods/list (also
 * goods/list_app), goods/store_goods, goods/suggestlist, article/home/cycleimage.
 */
final class BrowseRoutes {
    private BrowseRoutes() {
    }

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("home/data", BrowseRoutes::homeData);
        m.put("goods/seller/store_list", BrowseRoutes::storeList);
        m.put("seller/list", BrowseRoutes::storeList);
        m.put("goods/category", BrowseRoutes::category);
        m.put("goods/list", BrowseRoutes::goodsList);
        m.put("goods/list_app", BrowseRoutes::goodsList);
        m.put("goods/store_goods", BrowseRoutes::storeGoods);
        m.put("goods/suggestlist", BrowseRoutes::suggest);
        m.put("article/home/cycleimage", r -> J.o("player", players(r)));
    }

    /** Banner, menu, promoted goods, new goods, ad groups. */
    static Object homeData(Req r) {
        Shop s = r.shop;
        List<Object> menu = new ArrayList<>();
        for (Shop.Link l : s.home.menu) menu.add(J.o("text", l.text, "image", r.img(l.image), "url", link(r, l.url)));
        List<Object> promote = new ArrayList<>(), fresh = new ArrayList<>();
        for (Shop.Goods g : sorted(r, visible(s), "")) {
            if (g.is_promote && promote.size() < 20) {
                Map<String, Object> m = item(r, g);
                m.put("store_brand", s.storeName(g.store_id));
                promote.add(m);
            }
        }
        for (Shop.Goods g : sorted(r, visible(s), "is_new")) {
            if (g.is_new && fresh.size() < 10) {
                Map<String, Object> m = item(r, g);
                List<Object> desc = new ArrayList<>();
                for (String p : g.pictures) desc.add(J.o("img_url", r.img(p)));
                m.put("goods_desc", desc);
                fresh.add(m);
            }
        }
        List<Object> groups = new ArrayList<>();
        for (List<Shop.Link> grp : s.home.adsense_groups) {
            List<Object> ads = new ArrayList<>();
            for (Shop.Link l : grp) ads.add(J.o("image", r.img(l.image), "url", link(r, l.url), "text", J.nz(l.text)));
            groups.add(J.o("adsense", ads));
        }
        return J.o("player", players(r), "mobile_menu", menu, "promote_goods", promote, "new_goods", fresh, "adsense_group", groups);
    }

    private static List<Object> players(Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.Link l : r.shop.home.player) {
            String img = r.img(l.image);
            out.add(J.o("url", link(r, l.url), "photo", J.o("url", img, "thumb", img, "small", img), "text", J.nz(l.text)));
        }
        return out;
    }

    /** A seed link: absolute URLs stay, paths get this server's base. */
    static String link(Req r, String url) {
        if (J.empty(url)) return "";
        return url.startsWith("/") ? r.base() + url : url;
    }

    /** Stores with goods counts; optional keywords filter by name. */
    static Object storeList(Req r) {
        String kw = r.str("keywords");
        List<Object> out = new ArrayList<>();
        for (Shop.Store st : r.shop.stores) {
            if (!kw.isEmpty() && !st.store_name.contains(kw)) continue;
            out.add(store(r, st));
        }
        return out;
    }

    static Map<String, Object> store(Req r, Shop.Store st) {
        int n = 0;
        for (Shop.Goods g : visible(r.shop)) if (st.store_id.equals(g.store_id)) n++;
        return J.o("store_id", st.store_id, "id", st.store_id, "store_name", st.store_name, "name", st.store_name,
                "shop_logo", r.img(st.logo), "store_shop_banner_pic", r.img(st.banner),
                "shop_description", J.nz(st.description), "goods_count", n);
    }

    /** The category tree: data[] {id, name, image, children[] {id, name, image, children[] {id, name, image}}}. */
    static Object category(Req r) {
        return cats(r, r.shop.categories);
    }

    private static List<Object> cats(Req r, List<Shop.Category> list) {
        List<Object> out = new ArrayList<>();
        if (list == null) return out;
        for (Shop.Category c : list) {
            out.add(J.o("id", c.id, "name", c.name, "image", c.image == null ? r.img("cat-" + c.id) : r.img(c.image),
                    "children", cats(r, c.children)));
        }
        return out;
    }

    /**
     * json={"filter":{keywords, cid, sid, sort, type}} (or those as plain fields), size, page.
     * sort: is_new, is_hot, sales_volume, price_asc, price_desc; type: new, promotion, hot, best.
     */
    static Object goodsList(Req r) {
        JsonObject f = r.json("json");
        if (f.has("filter") && f.get("filter").isJsonObject()) f = f.getAsJsonObject("filter");
        String kw = pick(r, f, "keywords"), cid = pick(r, f, "cid"), sid = pick(r, f, "sid"),
                sort = pick(r, f, "sort"), type = pick(r, f, "type");
        List<Shop.Goods> found = filter(r.shop, kw, cid, sid, type);
        List<Object> out = new ArrayList<>();
        for (Shop.Goods g : sorted(r, found, sort)) out.add(item(r, g));
        return Req.paged(out, r.page(10));
    }

    private static String pick(Req r, JsonObject f, String key) {
        JsonElement e = f.get(key);
        if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
        return r.str(key);
    }

    static List<Shop.Goods> filter(Shop s, String kw, String cid, String sid, String type) {
        Set<String> cats = J.empty(cid) ? null : s.catTree(cid);
        String[] words = J.nz(kw).trim().isEmpty() ? new String[0] : kw.trim().split("[\\s|,]+");
        List<Shop.Goods> out = new ArrayList<>();
        for (Shop.Goods g : visible(s)) {
            if (cats != null && !cats.contains(g.cat_id)) continue;
            if (!J.empty(sid) && !sid.equals(g.store_id)) continue;
            if (!J.empty(type)) {
                if (type.equals("new") && !g.is_new) continue;
                if (type.equals("promotion") && !g.is_promote) continue;
                if (type.equals("hot") && !g.is_hot) continue;
                if (type.equals("best") && !g.is_best) continue;
            }
            if (words.length > 0) {
                String hay = (g.goods_name + " " + g.keywords + " " + s.storeName(g.store_id) + " " + s.catNames(g.cat_id)).toLowerCase();
                boolean all = true;
                for (String w : words) if (!hay.contains(w.toLowerCase())) all = false;
                if (!all) continue;
            }
            out.add(g);
        }
        return out;
    }

    /** Goods on sale that are not supermarket-only items. */
    static List<Shop.Goods> visible(Shop s) {
        List<Shop.Goods> out = new ArrayList<>();
        for (Shop.Goods g : s.goods) if (g.on_sale) out.add(g);
        return out;
    }

    static List<Shop.Goods> sorted(Req r, List<Shop.Goods> in, String sort) {
        List<Shop.Goods> l = new ArrayList<>(in);
        Comparator<Shop.Goods> c;
        switch (J.nz(sort)) {
            case "is_new": case "n":
                c = Comparator.comparingInt((Shop.Goods g) -> g.add_days_ago).thenComparing(g -> -g.goods_id);
                break;
            case "is_hot": case "h":
                c = Comparator.comparingInt((Shop.Goods g) -> -popularity(r.shop, g));
                break;
            case "sales_volume": case "s":
                c = Comparator.comparingInt((Shop.Goods g) -> -g.sales_volume);
                break;
            case "price_asc": case "p":
                c = Comparator.comparingDouble((Shop.Goods g) -> g.shop_price);
                break;
            case "price_desc":
                c = Comparator.comparingDouble((Shop.Goods g) -> -g.shop_price);
                break;
            default:
                c = Comparator.comparingInt((Shop.Goods g) -> g.is_best ? 0 : 1).thenComparingInt(g -> g.goods_id);
        }
        l.sort(c);
        return l;
    }

    /** Clicks plus favourites. */
    static int popularity(Shop s, Shop.Goods g) {
        int n = g.clicks;
        for (Shop.User u : s.users.values()) if (u.collects.containsKey(g.goods_id)) n += 10;
        return n;
    }

    /** One goods row as the list screens read it. */
    static Map<String, Object> item(Req r, Shop.Goods g) {
        String img = r.img(g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0));
        return J.o("goods_id", g.goods_id, "id", g.goods_id, "goods_name", g.goods_name, "name", g.goods_name,
                "seller_id", g.store_id, "store_id", g.store_id, "seller_name", r.shop.storeName(g.store_id),
                "shop_price", J.money(g.shop_price), "show_price", J.money(g.shop_price),
                "formated_shop_price", J.yuan(g.shop_price), "market_price", J.money(g.market_price),
                "sales_volume", g.sales_volume, "source", g.source,
                "img", J.o("url", img, "thumb", img, "small", img));
    }

    /** store_id, sort, size, page: the store header and one page of its goods. */
    static Object storeGoods(Req r) {
        String sid = r.has("store_id") ? r.str("store_id") : r.str("seller_id");
        Shop.Store st = r.shop.store(sid);
        if (st == null) throw J.notFound("店铺");
        List<Object> all = new ArrayList<>();
        for (Shop.Goods g : sorted(r, filter(r.shop, r.str("keywords"), "", sid, ""), r.str("sort"))) all.add(item(r, g));
        ShopServer.Reply page = Req.paged(all, r.page(10));
        return new ShopServer.Reply(J.o("store", store(r, st), "store_goods", page.data), page.paginated);
    }

    /**
     * action_type (new, hot, promotion...), json pagination: goods for "you may like". With a
     * session, goods from the user's cart and favourites come last.
     */
    static Object suggest(Req r) {
        String t = r.str("action_type");
        List<Shop.Goods> found = filter(r.shop, "", "", "",
                t.equals("new") || t.equals("hot") || t.equals("promotion") || t.equals("best") ? t : "");
        if (found.isEmpty()) found = visible(r.shop);
        List<Shop.Goods> list = sorted(r, found, t.equals("new") ? "is_new" : "is_hot");
        Shop.User u = r.userOrNull();
        if (u != null) {
            List<Shop.Goods> known = new ArrayList<>();
            for (Shop.Goods g : list) if (u.collects.containsKey(g.goods_id)) known.add(g);
            list.removeAll(known);
            list.addAll(known);
        }
        List<Object> out = new ArrayList<>();
        for (Shop.Goods g : list) out.add(item(r, g));
        return Req.paged(out, r.page(10));
    }
}
