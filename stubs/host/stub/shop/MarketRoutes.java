// A stand-in for the shop's server (not the real one): the supermarket (jd/*) and clothes alterations.
package stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * jd/home_data, jd/items, jd/category; clothing_cust/category, clothing_cust/option,
 * clothing_cust/receive_type, clothing_cust/order. Supermarket items are goods with source "1" or
 * with supermarket sections (jd_types).
 */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static final String[] SECTIONS = {"home_top", "clothes", "food", "reside", "line", "play"};

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("jd/home_data", MarketRoutes::homeData);
        m.put("jd/items", MarketRoutes::items);
        m.put("jd/category", MarketRoutes::sections);
        m.put("clothing_cust/category", MarketRoutes::clothCategory);
        m.put("clothing_cust/option", MarketRoutes::options);
        m.put("clothing_cust/receive_type", MarketRoutes::receiveTypes);
        m.put("clothing_cust/order", MarketRoutes::clothingOrderCreate);
    }

    // ------------------------------------------------------------------ supermarket

    private static List<Shop.Goods> section(Shop s, String type) {
        List<Shop.Goods> out = new ArrayList<>();
        for (Shop.Goods g : s.goods) if (g.on_sale && g.jd_types.contains(type)) out.add(g);
        return out;
    }

    private static Map<String, Object> jdItem(Req r, Shop.Goods g, boolean intId) {
        return J.o("goods_id", intId ? (Object) g.goods_id : String.valueOf(g.goods_id), "goods_name", g.goods_name,
                "goods_img", r.img(g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0)),
                "shop_price", J.money(g.shop_price), "market_price", J.money(g.market_price), "is_export", g.is_export,
                "sales_volume", g.sales_volume, "source", g.source);
    }

    /** config_json {"recommand":[["home_top",10],["clothes",10],...]}: data.recommand {section: [items]}. */
    static Object homeData(Req r) {
        JsonObject cfg = r.json("config_json");
        Map<String, Object> rec = new LinkedHashMap<>();
        JsonElement want = cfg.get("recommand");
        List<String[]> asks = new ArrayList<>();
        if (want != null && want.isJsonArray()) {
            for (JsonElement e : want.getAsJsonArray()) {
                if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                    JsonArray a = e.getAsJsonArray();
                    asks.add(new String[]{a.get(0).getAsString(), a.size() > 1 ? a.get(1).getAsString() : "10"});
                }
            }
        }
        if (asks.isEmpty()) for (String s : SECTIONS) asks.add(new String[]{s, "10"});
        for (String[] ask : asks) {
            List<Object> l = new ArrayList<>();
            for (Shop.Goods g : BrowseRoutes.sorted(r, section(r.shop, ask[0]), "h")) {
                if (l.size() >= J.toInt(ask[1], 10)) break;
                l.add(jdItem(r, g, false));
            }
            rec.put(ask[0], l);
        }
        return J.o("recommand", rec);
    }

    /** config_json {"page":{"limit":PAGE,"size":N},"type":section,"sort":h|s|p|price_asc|price_desc}: data.records[], paginated {count,total}. */
    static Object items(Req r) {
        JsonObject cfg = r.json("config_json");
        int page = 1, size = 10;
        if (cfg.has("page") && cfg.get("page").isJsonObject()) {
            JsonObject p = cfg.getAsJsonObject("page");
            if (p.has("limit")) page = Math.max(1, J.toInt(p.get("limit").getAsString(), 1));
            if (p.has("size")) size = Math.max(1, J.toInt(p.get("size").getAsString(), 10));
        }
        String type = cfg.has("type") ? cfg.get("type").getAsString() : r.str("type");
        String sort = cfg.has("sort") && !cfg.get("sort").isJsonNull() ? cfg.get("sort").getAsString() : r.str("sort");
        List<Object> all = new ArrayList<>();
        for (Shop.Goods g : BrowseRoutes.sorted(r, section(r.shop, type), sort)) all.add(jdItem(r, g, true));
        ShopServer.Reply p = Req.paged(all, new int[]{page, size});
        return new ShopServer.Reply(J.o("records", p.data), p.paginated);
    }

    /** The supermarket sections with their item counts. */
    static Object sections(Req r) {
        String[] names = {"精选推荐", "品质生活", "饮食大全", "家具百货", "行在路上", "娱乐天地"};
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < SECTIONS.length; i++) out.add(J.o("type", SECTIONS[i], "name", names[i], "count", section(r.shop, SECTIONS[i]).size()));
        return out;
    }

    // ------------------------------------------------------------------ clothes alterations

    /** data[] {name, childs[] {name, options[] {id int, name, price float, choice false}}}. */
    static Object clothCategory(Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.ClothCategory c : r.shop.clothCategories) {
            List<Object> childs = new ArrayList<>();
            for (Shop.ClothChild ch : c.childs) {
                List<Object> opts = new ArrayList<>();
                for (Shop.ClothOption o : ch.options) opts.add(J.o("id", o.id, "name", o.name, "price", o.price, "choice", false));
                childs.add(J.o("name", ch.name, "options", opts));
            }
            out.add(J.o("name", c.name, "childs", childs));
        }
        return out;
    }

    /** Every option flat: data[] {id, name, price, category, child}. */
    static Object options(Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.ClothCategory c : r.shop.clothCategories)
            for (Shop.ClothChild ch : c.childs)
                for (Shop.ClothOption o : ch.options)
                    out.add(J.o("id", o.id, "name", o.name, "price", o.price, "category", c.name, "child", ch.name));
        return out;
    }

    /** data[] {id S, name, memo}. */
    static Object receiveTypes(Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.ReceiveType t : r.shop.receiveTypes) out.add(J.o("id", t.id, "name", t.name, "memo", t.memo));
        return out;
    }

    private static Shop.ClothOption option(Shop s, int id) {
        for (Shop.ClothCategory c : s.clothCategories)
            for (Shop.ClothChild ch : c.childs)
                for (Shop.ClothOption o : ch.options) if (o.id == id) return o;
        return null;
    }

    private static long when(String v) {
        long t = (long) J.toDouble(v, 0);
        return t > 0 && t < 100_000_000_000L ? t * 1000 : t;
    }

    /**
     * receive_type, options (csv of option ids), appo_start_time, appo_end_time, consignee, mobile,
     * address, province..street, remark (status, service_fee, express_fee, order_amount and the
     * times are recomputed here): data {order_id int, order_sn, order_amount}.
     */
    static Object clothingOrderCreate(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        Shop.ReceiveType rt = null;
        for (Shop.ReceiveType t : s.receiveTypes) if (t.id.equals(r.str("receive_type"))) rt = t;
        if (rt == null) throw J.err(J.E_PARAM, "请选择服务类型");
        List<Integer> ids = new ArrayList<>();
        double service = 0;
        for (String id : J.csv(r.str("options"))) {
            Shop.ClothOption o = option(s, J.toInt(id, -1));
            if (o == null) throw J.err(J.E_PARAM, "改衣项目不存在: " + id);
            ids.add(o.id);
            service += o.price;
        }
        if (ids.isEmpty()) throw J.err(J.E_PARAM, "请选择改衣项目");
        long start = when(r.str("appo_start_time")), end = when(r.str("appo_end_time"));
        if (start <= 0 || end < start) throw J.err(J.E_PARAM, "请选择预约时间");
        String consignee = r.need("consignee", "联系人"), mobile = r.str("mobile");
        if (!J.isMobile(mobile)) throw J.err(J.E_PARAM, "请输入正确的手机号");
        Shop.Order o = OrderRoutes.newOrder(s, u, "clothing");
        o.consignee = consignee;
        o.mobile = mobile;
        o.address = r.str("address");
        o.province = r.intv("province", 0);
        o.city = r.intv("city", 0);
        o.district = r.intv("district", 0);
        o.street = r.intv("street", 0);
        o.remark = r.str("remark");
        o.receive_type = rt.id;
        o.receive_name = rt.name;
        o.appo_start = start;
        o.appo_end = end;
        o.options.addAll(ids);
        o.service_fee = J.round2(service);
        o.shipping_fee = s.rules.clothing_express_fee;
        o.goods_amount = o.service_fee;
        o.order_amount = J.round2(service + o.shipping_fee);
        for (int id : ids) {
            Shop.ClothOption opt = option(s, id);
            Shop.OrderItem it = new Shop.OrderItem();
            it.name = opt.name;
            it.number = 1;
            it.price = opt.price;
            it.picture = "clothing-" + id;
            o.items.add(it);
        }
        return J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", J.money(o.order_amount));
    }

    static List<Object> optionNames(Shop s, Shop.Order o) {
        List<Object> out = new ArrayList<>();
        for (int id : o.options) {
            Shop.ClothOption opt = option(s, id);
            if (opt != null) out.add(J.o("id", id, "name", opt.name, "price", J.money(opt.price)));
        }
        return out;
    }

    /** The alteration order as clothing_cust/order_detail returns it. */
    static Object clothingOrder(Req r, Shop.Order o) {
        Shop s = r.shop;
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Shop.ClothCategory c : s.clothCategories) {
            List<Object> children = new ArrayList<>();
            for (Shop.ClothChild ch : c.childs)
                for (Shop.ClothOption opt : ch.options)
                    if (o.options.contains(opt.id)) children.add(J.o("id", opt.id, "name", opt.name, "price", J.money(opt.price)));
            if (!children.isEmpty()) groups.put(c.name, J.o("name", c.name, "children", children));
        }
        return J.o("id", o.order_id, "order_id", o.order_id, "order_sn", o.order_sn, "options", groups,
                "order_amount", J.money(o.order_amount), "pay_amount", J.money(o.order_amount),
                "service_fee", J.money(o.service_fee), "express_fee", J.money(o.shipping_fee),
                "consignee", o.consignee, "mobile", o.mobile, "address", o.address, "remark", o.remark,
                "receive_type", o.receive_type, "receive_name", o.receive_name,
                "appo_start_time", J.unix(o.appo_start), "appo_end_time", J.unix(o.appo_end),
                "created_time", J.unix(o.add_time), "status", OrderRoutes.label(o));
    }
}
