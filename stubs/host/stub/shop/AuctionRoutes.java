// A stand-in for the shop's server (not the real one): auctions, bids and deposits.
package stub.shop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * auction/home, auction/list_menu, auction/list, auction/detail, auction/bidding, auction/bail.
 * Bidding needs a paid deposit order for the auction. When an auction's time runs out the top bidder gets an order at the final price.
 */
final class AuctionRoutes {
    private AuctionRoutes() {
    }

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("auction/home", AuctionRoutes::home);
        m.put("auction/list_menu", AuctionRoutes::menu);
        m.put("auction/list", AuctionRoutes::list);
        m.put("auction/detail", AuctionRoutes::detail);
        m.put("auction/bidding", AuctionRoutes::bidding);
        m.put("auction/bail", AuctionRoutes::bail);
    }

    private static Shop.Auction need(Req r) {
        Shop.Auction a = r.shop.auction(r.need("auction_id", "拍品"));
        if (a == null) throw J.notFound("拍品");
        settle(r.shop, a);
        return a;
    }

    /** Gives a finished auction to its top bidder (once). */
    static void settle(Shop s, Shop.Auction a) {
        if (a.buyer != null || J.now() < a.endMs || a.bids.isEmpty()) return;
        Shop.Bid top = a.bids.get(a.bids.size() - 1);
        Shop.User u = s.users.get(top.userId);
        if (u == null) return;
        a.buyer = u.id;
        a.buyOrder = auctionOrder(s, u, a, top.price).order_id;
    }

    static String status(Shop.Auction a) {
        return !a.started() ? "即将开始" : a.ended() ? "拍卖已结束" : "正在拍卖";
    }

    private static Map<String, Object> row(Req r, Shop.Auction a) {
        return J.o("auction_id", a.auction_id, "auction_name", a.auction_name, "goods_img", r.img(a.images.isEmpty() ? "auction-" + a.auction_id : a.images.get(0)),
                "goods_price", J.money(a.goods_price), "now_price", J.money(a.now_price), "start_price", J.money(a.start_price),
                "fixed_price", J.money(a.fixed_price), "bidding_times", a.bids.size(), "start_time", J.time(a.startMs),
                "end_time", J.time(a.endMs), "status", status(a), "store_id", a.store_id, "type_id", a.type_id);
    }

    /** Auctions still open or coming, soonest end first. */
    static Object home(Req r) {
        List<Shop.Auction> l = new ArrayList<>();
        for (Shop.Auction a : r.shop.auctions) {
            settle(r.shop, a);
            if (!a.ended()) l.add(a);
        }
        l.sort(Comparator.comparingLong(a -> a.endMs));
        List<Object> out = new ArrayList<>();
        for (Shop.Auction a : l) out.add(row(r, a));
        return out;
    }

    /** data {goods_type[] {type_id, type_name}, store_list[] {store_id, store_name}} (stores that have auctions). */
    static Object menu(Req r) {
        List<Object> types = new ArrayList<>(), stores = new ArrayList<>();
        for (Shop.AuctionType t : r.shop.auction_types) types.add(J.o("type_id", t.type_id, "type_name", t.type_name));
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (Shop.Auction a : r.shop.auctions) seen.add(a.store_id);
        for (String id : seen) stores.add(J.o("store_id", id, "store_name", r.shop.storeName(id)));
        return J.o("goods_type", types, "store_list", stores);
    }

    /**
     * sort d (default) | n (newest) | pup/pdown (price) | bup/bdown (bids); goods_type; goods_brand
     * (store id); auction_status 1 coming, 2 running, 3 ended; auction_time 3/7/30 (ends within N
     * days); now_price 0: under 500, 1: 500-1000, 2: 1000-2000, 3: 2000-5000, 4: 5000-10000,
     * 5: 10000 and over; pagesize, page.
     */
    static Object list(Req r) {
        String type = r.str("goods_type"), store = r.str("goods_brand"), st = r.str("auction_status"),
                time = r.str("auction_time"), price = r.str("now_price");
        List<Shop.Auction> l = new ArrayList<>();
        for (Shop.Auction a : r.shop.auctions) {
            settle(r.shop, a);
            if (!type.isEmpty() && !type.equals(a.type_id)) continue;
            if (!store.isEmpty() && !store.equals(a.store_id)) continue;
            if (st.equals("1") && a.started()) continue;
            if (st.equals("2") && (!a.started() || a.ended())) continue;
            if (st.equals("3") && !a.ended()) continue;
            if (!time.isEmpty() && (a.ended() || a.endMs - J.now() > J.toInt(time, 0) * 86400_000L)) continue;
            if (!price.isEmpty()) {
                double[][] ranges = {{0, 500}, {500, 1000}, {1000, 2000}, {2000, 5000}, {5000, 10000}, {10000, Double.MAX_VALUE}};
                int i = J.toInt(price, -1);
                if (i >= 0 && i < ranges.length && (a.now_price < ranges[i][0] || a.now_price >= ranges[i][1])) continue;
            }
            l.add(a);
        }
        Comparator<Shop.Auction> c;
        switch (r.str("sort")) {
            case "n": c = Comparator.comparingLong((Shop.Auction a) -> -a.startMs); break;
            case "pup": c = Comparator.comparingDouble((Shop.Auction a) -> a.now_price); break;
            case "pdown": c = Comparator.comparingDouble((Shop.Auction a) -> -a.now_price); break;
            case "bup": c = Comparator.comparingInt((Shop.Auction a) -> a.bids.size()); break;
            case "bdown": c = Comparator.comparingInt((Shop.Auction a) -> -a.bids.size()); break;
            default: c = Comparator.comparingInt((Shop.Auction a) -> a.ended() ? 2 : a.started() ? 0 : 1).thenComparingLong(a -> a.endMs);
        }
        l.sort(c);
        List<Object> out = new ArrayList<>();
        for (Shop.Auction a : l) out.add(row(r, a));
        return Req.paged(out, r.page(10));
    }

    static boolean hasBail(Shop s, Shop.Auction a, Shop.User u) {
        Integer oid = u == null ? null : a.bails.get(u.id);
        return oid != null && s.orders.containsKey(oid) && s.orders.get(oid).order_status != 2 && s.orders.get(oid).pay_status == 2;
    }

    /** auction_id: prices (texts), times, is_bail, pictures, the latest bids, goods_desc (HTML). */
    static Object detail(Req r) {
        Shop.Auction a = need(r);
        Shop.User u = r.userOrNull();
        List<Object> imgs = new ArrayList<>();
        for (String p : a.images) imgs.add(r.img(p));
        if (imgs.isEmpty()) imgs.add(r.img("auction-" + a.auction_id));
        List<Object> log = new ArrayList<>();
        for (int i = a.bids.size() - 1; i >= 0; i--) {
            Shop.Bid b = a.bids.get(i);
            Shop.User bu = r.shop.users.get(b.userId);
            log.add(J.o("user_name", bu == null ? "匿名" : mask(bu.name), "bidding_time", J.time(b.time), "auction_price", J.money(b.price)));
        }
        StringBuilder desc = new StringBuilder("<div><p>").append(Pages.esc(a.desc)).append("</p>");
        for (Object p : imgs) desc.append("<p><img src=\"").append(p).append("\" /></p>");
        Map<String, Object> m = row(r, a);
        m.put("add_price", J.money(a.add_price));
        m.put("bail_price", J.money(a.bail_price));
        m.put("is_bail", hasBail(r.shop, a, u));
        m.put("goods_img", imgs);
        m.put("bidding_log", log);
        m.put("goods_desc", desc.append("</div>").toString());
        m.put("goods_id", a.goods_id);
        m.put("is_winner", u != null && a.buyer != null && a.buyer == u.id);
        return m;
    }

    private static String mask(String name) {
        if (name == null || name.length() < 2) return "*";
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    /**
     * auction_id, bidding_price, is_fixed: 0 bids (needs a deposit, at least the current price plus
     * the step, below the fixed price): data.bidding_status "success"; 1 buys at the fixed price:
     * data.order_id.
     */
    static Object bidding(Req r) {
        Shop.User u = r.user();
        Shop.Auction a = need(r);
        if (!a.started()) throw J.err(J.E_STATE, "拍卖尚未开始");
        if (a.ended()) throw J.err(J.E_STATE, "拍卖已结束");
        if (r.intv("is_fixed", 0) == 1) {
            Shop.Order o = auctionOrder(r.shop, u, a, a.fixed_price);
            a.buyer = u.id;
            a.buyOrder = o.order_id;
            a.now_price = a.fixed_price;
            return J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", J.money(o.order_amount));
        }
        if (!hasBail(r.shop, a, u)) throw J.err(J.E_STATE, "请先缴纳保证金");
        double price = J.toDouble(r.str("bidding_price"), -1);
        double min = a.bids.isEmpty() ? a.start_price : a.now_price + a.add_price;
        if (price < min - 0.001) throw J.err(J.E_PARAM, "出价不能低于" + J.money(min) + "元");
        if (price >= a.fixed_price) throw J.err(J.E_PARAM, "出价已达一口价，请直接一锤定音");
        if (!a.bids.isEmpty() && a.bids.get(a.bids.size() - 1).userId == u.id) throw J.err(J.E_STATE, "您已是最高出价者");
        Shop.Bid b = new Shop.Bid();
        b.userId = u.id;
        b.price = J.round2(price);
        b.time = J.now();
        a.bids.add(b);
        a.now_price = b.price;
        return J.o("bidding_status", "success", "now_price", J.money(a.now_price), "bidding_times", a.bids.size());
    }

    /** An order for a won or bought lot, sent to the user's default address. */
    static Shop.Order auctionOrder(Shop s, Shop.User u, Shop.Auction a, double price) {
        Shop.Address addr = u.addresses.isEmpty() ? null : u.addresses.get(0);
        for (Shop.Address x : u.addresses) if (x.isDefault) addr = x;
        Shop.Order o = OrderRoutes.newOrder(s, u, "auction");
        if (addr != null) OrderRoutes.fillAddress(o, addr);
        Shop.OrderItem it = new Shop.OrderItem();
        it.goods_id = a.goods_id;
        it.name = a.auction_name;
        it.number = 1;
        it.price = price;
        it.picture = a.images.isEmpty() ? "auction-" + a.auction_id : a.images.get(0);
        o.items.add(it);
        o.auction_id = a.auction_id;
        o.goods_amount = price;
        o.order_amount = price;
        return o;
    }

    /**
     * auction_id, user_real_name, user_contact, user_address, province, city, district, street,
     * address: the deposit order (one per user and lot); data.order_id.
     */
    static Object bail(Req r) {
        Shop.User u = r.user();
        Shop.Auction a = need(r);
        if (a.ended()) throw J.err(J.E_STATE, "拍卖已结束");
        if (hasBail(r.shop, a, u)) {
            Shop.Order o = r.shop.orders.get(a.bails.get(u.id));
            return J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", J.money(o.order_amount));
        }
        String name = r.need("user_real_name", "联系人"), contact = r.str("user_contact");
        Shop.Order o = OrderRoutes.newOrder(r.shop, u, "bail");
        o.consignee = name;
        o.mobile = contact;
        o.address = r.has("user_address") ? r.str("user_address") : r.str("address");
        o.province = r.intv("province", 0);
        o.city = r.intv("city", 0);
        o.district = r.intv("district", 0);
        o.street = r.intv("street", 0);
        Shop.OrderItem it = new Shop.OrderItem();
        it.goods_id = a.goods_id;
        it.name = a.auction_name + "（保证金）";
        it.number = 1;
        it.price = a.bail_price;
        it.picture = a.images.isEmpty() ? "auction-" + a.auction_id : a.images.get(0);
        o.items.add(it);
        o.auction_id = a.auction_id;
        o.goods_amount = a.bail_price;
        o.order_amount = a.bail_price;
        a.bails.put(u.id, o.order_id);
        return J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", J.money(o.order_amount));
    }

    /** A cancelled deposit or lot order frees the lot. */
    static void orderCancelled(Shop s, Shop.Order o) {
        if (o.auction_id == null) return;
        Shop.Auction a = s.auction(o.auction_id);
        if (a == null) return;
        if (o.kind.equals("bail")) a.bails.values().remove(o.order_id);
        if (o.kind.equals("auction") && a.buyOrder != null && a.buyOrder == o.order_id && J.now() < a.endMs) {
            a.buyer = null;
            a.buyOrder = null;
            a.now_price = a.bids.isEmpty() ? a.start_price : a.bids.get(a.bids.size() - 1).price;
        }
    }
}
