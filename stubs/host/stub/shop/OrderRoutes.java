// A stand-in for the shop's server (not the real one): checkout, orders and (unmade) payment.
package stub.shop;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * flow/checkOrder, flow/order_fee, flow/done, order/list_v2, order/detail, order/cancel,
 * order/del, order/affirmReceived, order/pay, clothing_cust/order_detail, and WeChat Pay's
 * notice to the merchant (a Java call from WeChat's stand-in in this run, no route).
 *
 * Order states (order_status / shipping_status / pay_status): unpaid 0/0/0 "待付款";
 * cancelled 2 "已取消"; paid 1/0/2 "待发货"; shipped 5/1/2 "待收货"; received 5/2/2 "已完成";
 * refund asked 7 "退款中". An order becomes paid only by WeChat Pay's notice, which its stand-in
 * sends only when test code has made it answer paid. The seller ships a paid order (not a
 * deposit) when its buyer opens it (order/detail) after an order list has shown it as 待发货.
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("flow/checkOrder", OrderRoutes::checkOrder);
        m.put("flow/order_fee", OrderRoutes::orderFee);
        m.put("flow/done", OrderRoutes::done);
        m.put("order/list_v2", OrderRoutes::list);
        m.put("order/detail", r -> detail(r, ship(own(r, r.intv("order_id", -1)))));
        m.put("order/cancel", OrderRoutes::cancel);
        m.put("order/del", OrderRoutes::del);
        m.put("order/affirmReceived", OrderRoutes::affirmReceived);
        m.put("order/pay", OrderRoutes::pay);
        m.put("clothing_cust/order_detail", OrderRoutes::clothingDetail);
    }

    static String state(Shop.Order o) {
        if (o.order_status == 2) return "canceled";
        if (o.order_status == 7) return "refund";
        if (o.pay_status != 2) return "await_pay";
        if (o.shipping_status == 0) return "await_ship";
        if (o.shipping_status == 1) return "shipped";
        return "finished";
    }

    static String label(Shop.Order o) {
        switch (state(o)) {
            case "canceled": return "已取消";
            case "refund": return "退款中";
            case "await_pay": return "待付款";
            case "await_ship": return "待发货";
            case "shipped": return "待收货";
            default: return "已完成";
        }
    }

    // ------------------------------------------------------------------ checkout

    /** The cart rows named by rec_id (csv), all usable, belonging to the user. */
    private static List<Shop.CartItem> rows(Req r, Shop.User u, String recIds) {
        List<Shop.CartItem> out = new ArrayList<>();
        for (String id : J.csv(recIds)) out.add(GoodsRoutes.item(u, id));
        if (out.isEmpty()) throw J.err(J.E_PARAM, "请选择要结算的商品");
        for (Shop.CartItem c : out) {
            Shop.Goods g = r.shop.goods(c.goods_id);
            if (g == null || !g.on_sale) throw J.err(J.E_STATE, "有商品已下架，请返回购物车修改");
            GoodsRoutes.checkStock(g, c.colorId, c.sizeId, c.number);
        }
        return out;
    }

    static Shop.Address address(Shop.User u, int id) {
        for (Shop.Address a : u.addresses) if (a.id == id) return a;
        throw J.err(J.E_NOT_FOUND, "请选择收货地址");
    }

    private static double goodsAmount(Shop s, Shop.User u, List<Shop.CartItem> rows) {
        double sum = 0;
        for (Shop.CartItem c : rows) sum += GoodsRoutes.unitPrice(s, u, s.goods(c.goods_id), c) * c.number;
        return J.round2(sum);
    }

    static double shipping(Shop s, double goodsAmount) {
        return goodsAmount >= s.rules.free_shipping_over ? 0 : s.rules.shipping_fee;
    }

    /** The part of the rows a voucher may pay for (its stores or goods only, if it names any). */
    private static double eligible(Shop s, Shop.User u, Shop.BonusType t, List<Shop.CartItem> rows) {
        double sum = 0;
        for (Shop.CartItem c : rows) {
            Shop.Goods g = s.goods(c.goods_id);
            if (!t.store_ids.isEmpty() && !t.store_ids.contains(g.store_id)) continue;
            if (!t.goods_ids.isEmpty() && !t.goods_ids.contains(g.goods_id)) continue;
            sum += GoodsRoutes.unitPrice(s, u, g, c) * c.number;
        }
        return sum;
    }

    static boolean applies(Shop s, Shop.User u, Shop.UserBonus b, List<Shop.CartItem> rows) {
        double e = eligible(s, u, b.type, rows);
        return b.usable() && e > 0 && e >= b.type.request_amount;
    }

    /**
     * address_id, rec_id (csv), bonus_page_size, bonus_page_index: goods rows, the vouchers that
     * fit them (data.bonus is an object keyed by bonus id), the consignee and the amounts.
     */
    static Object checkOrder(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        List<Shop.CartItem> rows = rows(r, u, r.str("rec_id"));
        List<Object> goods = new ArrayList<>();
        for (Shop.CartItem c : rows) {
            Shop.Goods g = s.goods(c.goods_id);
            double price = GoodsRoutes.unitPrice(s, u, g, c);
            String img = r.img(g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0));
            goods.add(J.o("rec_id", c.rec_id, "goods_id", g.goods_id, "goods_name", g.goods_name,
                    "attr", GoodsRoutes.attrText(g, c.colorId, c.sizeId), "goods_attr", GoodsRoutes.attrList(g, c.colorId, c.sizeId),
                    "goods_price", J.money(price), "formated_goods_price", J.yuan(price), "goods_number", c.number,
                    "subtotal", J.money(price * c.number), "seller_id", J.toInt(g.store_id, 0), "seller_name", s.storeName(g.store_id),
                    "img", J.o("url", img, "thumb", img, "small", img)));
        }
        List<Shop.UserBonus> fit = new ArrayList<>();
        for (Shop.UserBonus b : u.bonuses) if (applies(s, u, b, rows)) fit.add(b);
        int size = Math.max(1, r.intv("bonus_page_size", 10)), page = Math.max(1, r.intv("bonus_page_index", 1));
        Map<String, Object> bonus = new LinkedHashMap<>();
        for (int i = (page - 1) * size; i < fit.size() && i < page * size; i++) {
            Shop.UserBonus b = fit.get(i);
            bonus.put(String.valueOf(b.bonus_id), MineRoutes.bonus(r, b));
        }
        Map<String, Object> consignee = J.o("consignee", "", "mobile", "", "address", "", "address_info", "", "address_id", 0);
        for (Shop.Address a : u.addresses) {
            if (a.id == r.intv("address_id", -1) || (consignee.get("consignee").equals("") && a.isDefault)) consignee = MineRoutes.address(a);
        }
        double amount = goodsAmount(s, u, rows), ship = shipping(s, amount);
        return J.o("goods_list", goods, "bonus", bonus, "consignee", consignee,
                "goods_amount", J.money(amount), "shipping_fee", J.money(ship), "order_amount", J.money(amount + ship),
                "bonus_count", fit.size());
    }

    /** Voucher value for the rows: each chosen voucher must fit; the total is capped at the goods amount. */
    private static double bonusValue(Req r, Shop.User u, List<Shop.CartItem> rows, List<Shop.UserBonus> chosen, double amount) {
        double sum = 0;
        for (Shop.UserBonus b : chosen) {
            if (!applies(r.shop, u, b, rows)) throw J.err(J.E_STATE, "服装券\"" + b.type.type_name + "\"不适用于本订单");
            sum += b.type.type_money;
        }
        return J.round2(Math.min(sum, amount));
    }

    private static List<Shop.UserBonus> chosen(Shop.User u, List<String> ids) {
        List<Shop.UserBonus> out = new ArrayList<>();
        for (String id : ids) {
            Shop.UserBonus b = MineRoutes.ownBonus(u, J.toInt(id, -1));
            if (!out.contains(b)) out.add(b);
        }
        return out;
    }

    /** address_id, rec_ids (csv), bonus_ids (csv): data {amount, bonus (numbers), goods_price, shipping_fee}. */
    static Object orderFee(Req r) {
        Shop.User u = r.user();
        List<Shop.CartItem> rows = rows(r, u, r.has("rec_ids") ? r.str("rec_ids") : r.str("rec_id"));
        double amount = goodsAmount(r.shop, u, rows), ship = shipping(r.shop, amount);
        double bonus = bonusValue(r, u, rows, chosen(u, J.csv(r.str("bonus_ids"))), amount);
        return J.o("amount", J.round2(amount + ship - bonus), "bonus", bonus, "goods_price", J.money(amount),
                "shipping_fee", J.money(ship), "formated_amount", J.yuan(amount + ship - bonus));
    }

    /**
     * rec_id (csv), address_id, and bonus (one id) or bonus_list (csv): makes the order (stock
     * taken, vouchers used, rows leave the cart). data {order_id int, order_sn, order_amount}.
     */
    static Object done(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        List<Shop.CartItem> rows = rows(r, u, r.str("rec_id"));
        Shop.Address a = address(u, r.intv("address_id", -1));
        List<String> ids = J.csv(r.str("bonus_list"));
        if (r.has("bonus") && r.intv("bonus", 0) > 0) ids.add(r.str("bonus"));
        List<Shop.UserBonus> bonuses = chosen(u, ids);
        double amount = goodsAmount(s, u, rows), ship = shipping(s, amount);
        double bonus = bonusValue(r, u, rows, bonuses, amount);
        Shop.Order o = newOrder(s, u, "goods");
        fillAddress(o, a);
        for (Shop.CartItem c : rows) {
            Shop.Goods g = s.goods(c.goods_id);
            Shop.OrderItem it = new Shop.OrderItem();
            it.goods_id = g.goods_id;
            it.rec_id = c.rec_id;
            it.number = c.number;
            it.name = g.goods_name;
            it.price = GoodsRoutes.unitPrice(s, u, g, c);
            it.attr = GoodsRoutes.attrText(g, c.colorId, c.sizeId);
            for (Object m : GoodsRoutes.attrList(g, c.colorId, c.sizeId)) {
                @SuppressWarnings("unchecked") Map<String, Object> mm = (Map<String, Object>) m;
                it.attrs.add(new String[]{String.valueOf(mm.get("name")), String.valueOf(mm.get("value")), String.valueOf(c.colorId), String.valueOf(c.sizeId)});
            }
            it.source = g.source;
            it.picture = g.pictures.isEmpty() ? "goods-" + g.goods_id : g.pictures.get(0);
            o.items.add(it);
            GoodsRoutes.takeStock(g, c.colorId, c.sizeId, c.number);
        }
        u.cart.removeAll(rows);
        for (Shop.UserBonus b : bonuses) {
            b.usedTime = J.now();
            b.orderId = o.order_id;
            o.bonusIds.add(b.bonus_id);
        }
        o.goods_amount = amount;
        o.shipping_fee = ship;
        o.bonus = bonus;
        o.order_amount = J.round2(amount + ship - bonus);
        o.remark = r.str("postscript");
        return J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", J.money(o.order_amount));
    }

    static Shop.Order newOrder(Shop s, Shop.User u, String kind) {
        Shop.Order o = new Shop.Order();
        o.order_id = s.nextOrderId++;
        o.userId = u.id;
        o.kind = kind;
        o.add_time = J.now();
        o.order_sn = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(o.add_time)) + o.order_id;
        s.orders.put(o.order_id, o);
        System.out.println("[shop] order " + o.order_id + " (" + kind + ") for user " + u.id);
        return o;
    }

    static void fillAddress(Shop.Order o, Shop.Address a) {
        o.addressId = a.id;
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.address = J.nz(a.address) + J.nz(a.address_info);
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.street = a.street;
    }

    // ------------------------------------------------------------------ orders

    static Shop.Order own(Req r, int id) {
        Shop.User u = r.user();
        Shop.Order o = r.shop.orders.get(id);
        if (o == null || o.userId != u.id || o.deleted) throw J.notFound("订单");
        return o;
    }

    /** type: whole, await_pay, await_ship, shipped, finished, canceled; json pagination. Newest first. */
    static Object list(Req r) {
        Shop.User u = r.user();
        String type = r.str("type");
        List<Object> out = new ArrayList<>();
        List<Shop.Order> mine = new ArrayList<>();
        for (Shop.Order o : r.shop.orders.values()) if (o.userId == u.id && !o.deleted) mine.add(0, o);
        for (Shop.Order o : mine) {
            String st = state(o);
            if (!type.isEmpty() && !type.equals("whole") && !type.equals(st)
                    && !(type.equals("canceled") && st.equals("refund"))) continue;
            out.add(row(r, o));
        }
        return Req.paged(out, r.page(10));
    }

    private static Map<String, Object> row(Req r, Shop.Order o) {
        if (state(o).equals("await_ship")) o.shownPaid = true;
        Map<String, Object> m = J.o("order_id", String.valueOf(o.order_id), "order_sn", o.order_sn,
                "order_status", String.valueOf(o.order_status), "shipping_status", String.valueOf(o.shipping_status),
                "pay_status", String.valueOf(o.pay_status), "label_order_status", label(o), "order_type", o.kind,
                "total_fee", J.money(o.order_amount), "formated_total_fee", J.yuan(o.order_amount),
                "formated_bonus", J.money(o.bonus), "goods_number", count(o),
                "formated_add_time", J.time(o.add_time), "goods_list", items(r, o, true));
        m.put("clothing_cust_order_info", o.kind.equals("clothing") ? J.o("id", o.order_id, "order_amount", J.money(o.order_amount),
                "options", MarketRoutes.optionNames(r.shop, o)) : null);
        return m;
    }

    private static int count(Shop.Order o) {
        int n = 0;
        for (Shop.OrderItem it : o.items) n += it.number;
        return n;
    }

    private static List<Object> items(Req r, Shop.Order o, boolean numberAsText) {
        List<Object> out = new ArrayList<>();
        for (Shop.OrderItem it : o.items) {
            List<Object> attrs = new ArrayList<>();
            for (String[] a : it.attrs) attrs.add(J.o("name", a[0], "value", a[1]));
            String img = r.img(it.picture);
            out.add(J.o("goods_id", String.valueOf(it.goods_id), "name", it.name, "goods_name", it.name,
                    "goods_number", numberAsText ? String.valueOf(it.number) : it.number,
                    "formated_shop_price", J.yuan(it.price), "shop_price", J.money(it.price),
                    "subtotal", J.money(it.price * it.number), "goods_attr", attrs, "attr", it.attr, "source", it.source,
                    "img", J.o("url", img, "thumb", img, "small", img)));
        }
        return out;
    }

    /** order_id: order_id/order_status/shipping_status/pay_status ints, bonus and order_amount texts, address, goods_list. */
    static Object detail(Req r, Shop.Order o) {
        Map<String, Object> m = J.o("order_id", o.order_id, "order_sn", o.order_sn, "order_status", o.order_status,
                "shipping_status", o.shipping_status, "pay_status", o.pay_status, "label_order_status", label(o),
                "order_type", o.kind, "goods_amount", J.money(o.goods_amount), "shipping_fee", J.money(o.shipping_fee),
                "bonus", J.money(o.bonus), "order_amount", J.money(o.order_amount),
                "money_paid", J.money(o.pay_status == 2 ? o.order_amount : 0),
                "formated_order_amount", J.yuan(o.order_amount), "consignee", o.consignee, "mobile", o.mobile,
                "address", o.address, "formated_add_time", J.time(o.add_time), "add_time", J.unix(o.add_time),
                "postscript", o.remark, "pay_name", "微信支付", "goods_list", items(r, o, false));
        if (o.auction_id != null) m.put("auction_id", o.auction_id);
        return m;
    }

    /** order_id: an unpaid order is cancelled (stock and vouchers return); a paid one asks for a refund. */
    static Object cancel(Req r) {
        Shop.Order o = own(r, r.intv("order_id", -1));
        String st = state(o);
        if (st.equals("await_pay")) {
            cancelOrder(r.shop, o);
        } else if (st.equals("await_ship")) {
            o.order_status = 7;
        } else {
            throw J.err(J.E_STATE, "当前订单状态不能取消");
        }
        return J.o("order_id", o.order_id, "order_status", o.order_status, "label_order_status", label(o));
    }

    static void cancelOrder(Shop s, Shop.Order o) {
        o.order_status = 2;
        for (Shop.OrderItem it : o.items) {
            Shop.Goods g = s.goods(it.goods_id);
            if (g != null && !it.attrs.isEmpty()) {
                String[] a = it.attrs.get(0);
                GoodsRoutes.takeStock(g, J.toInt(a[2], -1), J.toInt(a[3], -1), -it.number);
            } else if (g != null && o.kind.equals("goods")) {
                GoodsRoutes.takeStock(g, -1, -1, -it.number);
            }
        }
        Shop.User u = s.users.get(o.userId);
        if (u != null) {
            for (Shop.UserBonus b : u.bonuses) {
                if (b.orderId == o.order_id) {
                    b.usedTime = 0;
                    b.orderId = 0;
                }
            }
        }
        AuctionRoutes.orderCancelled(s, o);
    }

    /** order_id: removes a cancelled or finished order from the lists. */
    static Object del(Req r) {
        Shop.Order o = own(r, r.intv("order_id", -1));
        String st = state(o);
        if (!st.equals("canceled") && !st.equals("finished")) throw J.err(J.E_STATE, "只能删除已取消或已完成的订单");
        o.deleted = true;
        return J.o("order_id", o.order_id);
    }

    /** The seller's shipping: a paid order that a list has shown as 待发货 ships when it is opened. */
    static Shop.Order ship(Shop.Order o) {
        if (o.shownPaid && state(o).equals("await_ship") && !o.kind.equals("bail")) {
            o.order_status = 5;
            o.shipping_status = 1;
            System.out.println("[shop] order " + o.order_id + " shipped");
        }
        return o;
    }

    /** order_id: confirms receipt of a shipped order. */
    static Object affirmReceived(Req r) {
        Shop.Order o = own(r, r.intv("order_id", -1));
        if (!state(o).equals("shipped")) throw J.err(J.E_STATE, "订单尚未发货，不能确认收货");
        o.shipping_status = 2;
        return J.o("order_id", o.order_id, "label_order_status", label(o));
    }

    /**
     * order_id, pay_id, pay_type: WeChat Pay parameters for an unpaid order (appid, partnerid,
     * prepayid, pay_package, noncestr, timestamp, sign). Nothing is charged here; the order
     * stays unpaid until WeChat Pay's notice names this prepayid.
     */
    static Object pay(Req r) {
        Shop.Order o = own(r, r.intv("order_id", -1));
        if (!state(o).equals("await_pay")) throw J.err(J.E_STATE, o.order_status == 2 ? "订单已取消" : "订单已支付");
        if (o.order_amount <= 0) throw J.err(J.E_STATE, "订单金额为0，无需支付");
        String appid = "wxstandin0000000";
        String partner = PARTNER;
        String nonce = Long.toHexString(r.shop.random.nextLong());
        String ts = J.unix(J.now());
        // The prepayid is built here from the current day and time plus the order id. With WeChat
        // Pay itself, the merchant's server gets the prepay id back from WeChat Pay's
        // order-creation call instead.
        String prepay = "wx" + new java.text.SimpleDateFormat("ddHHmmss").format(new java.util.Date()) + o.order_id;
        String pkg = "Sign=WXPay";
        // The sign is the first 32 hex digits of a SHA-256 over these six fields, uppercased, with
        // no merchant key. WeChat Pay's own app-payment sign appends the merchant's API key to the
        // sorted fields and then takes MD5 or HMAC-SHA256.
        String sign = sha("appid=" + appid + "&noncestr=" + nonce + "&package=" + pkg + "&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts).substring(0, 32).toUpperCase();
        System.out.println("[shop] pay request for order " + o.order_id + " (" + J.money(o.order_amount) + " yuan): prepayid " + prepay);
        o.prepay_id = prepay;
        return J.o("appid", appid, "partnerid", partner, "prepayid", prepay, "pay_package", pkg, "noncestr", nonce,
                "timestamp", ts, "sign", sign, "order_id", o.order_id, "order_amount", J.money(o.order_amount));
    }

    static final String PARTNER = "1900000109";

    /**
     * WeChat Pay's notice that a payment was made: partnerid and prepayid of the PayReq that
     * order/pay prepared. That order (goods, deposit or alteration booking) becomes paid.
     */
    static Object paid(Shop s, String partner, String prepay) {
        Shop.Order o = null;
        for (Shop.Order x : s.orders.values()) if (prepay != null && prepay.equals(x.prepay_id)) o = x;
        if (o == null || !PARTNER.equals(partner)) throw J.notFound("支付单");
        if (state(o).equals("await_pay")) {
            o.order_status = 1;
            o.pay_status = 2;
            System.out.println("[shop] WeChat Pay: order " + o.order_id + " paid (" + J.money(o.order_amount) + " yuan)");
        }
        return J.o("order_id", o.order_id, "label_order_status", label(o));
    }

    private static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** order_id of an alteration order: data {options {key: {name, children[{name, price}]}}, order_amount, pay_amount, ...}. */
    static Object clothingDetail(Req r) {
        Shop.Order o = own(r, r.intv("order_id", -1));
        if (!o.kind.equals("clothing")) throw J.notFound("改衣订单");
        return MarketRoutes.clothingOrder(r, o);
    }
}
