// A stand-in for the shop's server (not the real one): addresses, measurements, vouchers, beans, invites.
package stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * address/list|setDefault|delete|add_v1|update_v1|add|update, order/area, user/data,
 * user/data_add|data_del|data_detail, user/bonus, user/bonus_share, bonus/share_confirm,
 * user/rank/rank_info|sources_list|converts_list|bonus_list|convert_bonus, user/point_logs,
 * invite/user, user/invite_list.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static final String[] MEASURE_FIELDS = {"user_name", "sex", "user_height", "user_weight", "s_clothes_length",
            "s_sleeve_length", "s_shoulder_breadth", "s_circumference", "s_waistline", "k_waistline", "k_hipline",
            "k_outside_length", "k_leg_opening", "m_clothes_length", "m_circumference", "m_waistline"};

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("address/list", MineRoutes::addressList);
        m.put("address/setDefault", MineRoutes::setDefault);
        m.put("address/delete", MineRoutes::addressDelete);
        m.put("address/add_v1", r -> saveAddress(r, false));
        m.put("address/add", r -> saveAddress(r, false));
        m.put("address/update_v1", r -> saveAddress(r, true));
        m.put("address/update", r -> saveAddress(r, true));
        m.put("order/area", MineRoutes::area);
        m.put("user/data", MineRoutes::measureList);
        m.put("user/data_add", MineRoutes::measureAdd);
        m.put("user/data_del", MineRoutes::measureDel);
        m.put("user/data_detail", MineRoutes::measureDetail);
        m.put("user/bonus", MineRoutes::bonusList);
        m.put("user/bonus_share", MineRoutes::bonusShare);
        m.put("bonus/share_confirm", MineRoutes::shareConfirm);
        m.put("user/rank/rank_info", MineRoutes::rankInfo);
        m.put("user/rank/sources_list", MineRoutes::sources);
        m.put("user/point_logs", MineRoutes::sources);
        m.put("user/rank/converts_list", MineRoutes::converts);
        m.put("user/rank/bonus_list", MineRoutes::bonusTypes);
        m.put("user/rank/convert_bonus", MineRoutes::convertBonus);
        m.put("invite/user", MineRoutes::invite);
        m.put("user/invite_list", MineRoutes::inviteList);
    }

    // ------------------------------------------------------------------ addresses

    /** The user's addresses, default first: data[] {id S, consignee, mobile, address, address_info, province..street int, default_address int}. */
    static Object addressList(Req r) {
        Shop.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Shop.Address a : u.addresses) if (a.isDefault) out.add(address(a));
        for (Shop.Address a : u.addresses) if (!a.isDefault) out.add(address(a));
        return out;
    }

    static Map<String, Object> address(Shop.Address a) {
        return J.o("id", String.valueOf(a.id), "address_id", a.id, "consignee", a.consignee, "mobile", a.mobile, "tel", a.tel,
                "address", a.address, "address_info", a.address_info, "province", a.province, "city", a.city,
                "district", a.district, "street", a.street, "default_address", a.isDefault ? 1 : 0);
    }

    static Shop.Address ownAddress(Shop.User u, int id) {
        for (Shop.Address a : u.addresses) if (a.id == id) return a;
        throw J.notFound("地址");
    }

    static Object setDefault(Req r) {
        Shop.User u = r.user();
        Shop.Address a = ownAddress(u, r.intv("address_id", -1));
        for (Shop.Address o : u.addresses) o.isDefault = o == a;
        return address(a);
    }

    static Object addressDelete(Req r) {
        Shop.User u = r.user();
        Shop.Address a = ownAddress(u, r.intv("address_id", -1));
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return J.o("address_id", a.id);
    }

    /**
     * JSON body {"address":{consignee, mobile, address, address_info, province, city, district,
     * street[, address_id]}[, "address_id"]} or the same as form fields. The first address is the default.
     */
    static Object saveAddress(Req r, boolean update) {
        Shop.User u = r.user();
        JsonObject j = r.json("address");
        Shop.Address a;
        if (update) {
            int id = r.intv("address_id", J.toInt(get(r, j, "address_id"), -1));
            a = ownAddress(u, id);
        } else {
            a = new Shop.Address();
        }
        String consignee = get(r, j, "consignee"), mobile = get(r, j, "mobile"), address = get(r, j, "address");
        if (J.empty(consignee)) throw J.err(J.E_PARAM, "请输入收货人姓名");
        if (!J.isMobile(mobile)) throw J.err(J.E_PARAM, "请输入正确的手机号");
        if (J.empty(address) && J.empty(get(r, j, "address_info"))) throw J.err(J.E_PARAM, "请输入详细地址");
        a.consignee = consignee;
        a.mobile = mobile;
        a.tel = J.nz(get(r, j, "tel"));
        a.address = J.nz(address);
        a.address_info = J.nz(get(r, j, "address_info"));
        int[] reg = {a.province, a.city, a.district, a.street};
        String[] keys = {"province", "city", "district", "street"};
        for (int i = 0; i < 4; i++) {
            String v = get(r, j, keys[i]);
            if (v == null) continue;
            if (!v.matches("\\d*")) throw J.err(J.E_PARAM, "地区编号有误：" + v);
            reg[i] = v.isEmpty() ? 0 : Integer.parseInt(v);
        }
        a.province = reg[0];
        a.city = reg[1];
        a.district = reg[2];
        a.street = reg[3];
        if (!update) {
            a.id = r.shop.nextAddressId++;
            a.isDefault = u.addresses.isEmpty();
            u.addresses.add(a);
        }
        if ("1".equals(get(r, j, "default")) || "1".equals(get(r, j, "default_address"))) {
            for (Shop.Address o : u.addresses) o.isDefault = o == a;
        }
        return address(a);
    }

    private static String get(Req r, JsonObject j, String key) {
        JsonElement e = j.get(key);
        if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
        return r.has(key) ? r.str(key) : null;
    }

    /** parent_id (or id; none = provinces): data[] {id S, name}. */
    static Object area(Req r) {
        String parent = r.has("parent_id") ? r.str("parent_id") : r.str("id");
        List<Shop.Region> level = r.shop.regions;
        if (!parent.isEmpty() && !parent.equals("0")) {
            Shop.Region p = findRegion(r.shop.regions, parent);
            level = p == null ? new ArrayList<>() : p.children;
        }
        List<Object> out = new ArrayList<>();
        if (level != null) for (Shop.Region g : level) out.add(J.o("id", g.id, "name", g.name, "parent_id", parent));
        return out;
    }

    private static Shop.Region findRegion(List<Shop.Region> l, String id) {
        if (l == null) return null;
        for (Shop.Region g : l) {
            if (g.id.equals(id)) return g;
            Shop.Region f = findRegion(g.children, id);
            if (f != null) return f;
        }
        return null;
    }

    // ------------------------------------------------------------------ measurements

    static Object measureList(Req r) {
        Shop.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (int i = u.measures.size() - 1; i >= 0; i--) {
            Shop.Measure m = u.measures.get(i);
            out.add(J.o("data_id", String.valueOf(m.data_id), "create_time", J.unix(m.create_time),
                    "user_name", J.nz(m.fields.get("user_name")), "sex", J.nz(m.fields.get("sex"))));
        }
        return out;
    }

    private static Shop.Measure ownMeasure(Shop.User u, int id) {
        for (Shop.Measure m : u.measures) if (m.data_id == id) return m;
        throw J.notFound("量体数据");
    }

    /** data_id (update) or none (new), the 16 measurement fields, create_time. */
    static Object measureAdd(Req r) {
        Shop.User u = r.user();
        Shop.Measure m = r.has("data_id") ? ownMeasure(u, r.intv("data_id", -1)) : new Shop.Measure();
        if (J.empty(r.str("user_name")) && J.empty(m.fields.get("user_name"))) throw J.err(J.E_PARAM, "请输入姓名");
        for (String f : MEASURE_FIELDS) if (r.params.containsKey(f)) m.fields.put(f, r.str(f));
        if (m.data_id == 0) {
            m.data_id = r.shop.nextDataId++;
            m.create_time = J.now();
            u.measures.add(m);
        }
        return J.o("data_id", String.valueOf(m.data_id));
    }

    static Object measureDel(Req r) {
        Shop.User u = r.user();
        u.measures.remove(ownMeasure(u, r.intv("data_id", -1)));
        return J.o("data_id", r.str("data_id"));
    }

    static Object measureDetail(Req r) {
        Shop.Measure m = ownMeasure(r.user(), r.intv("data_id", -1));
        Map<String, Object> out = J.o("data_id", String.valueOf(m.data_id), "create_time", J.unix(m.create_time));
        for (String f : MEASURE_FIELDS) out.put(f, J.nz(m.fields.get(f)));
        return out;
    }

    // ------------------------------------------------------------------ vouchers

    static Shop.UserBonus ownBonus(Shop.User u, int id) {
        for (Shop.UserBonus b : u.bonuses) if (b.bonus_id == id) return b;
        throw J.notFound("服装券");
    }

    static Map<String, Object> bonus(Req r, Shop.UserBonus b) {
        Shop.BonusType t = b.type;
        List<Object> stores = new ArrayList<>(), goods = new ArrayList<>();
        for (String sid : t.store_ids) stores.add(J.o("store_id", sid, "merchants_name", r.shop.storeName(sid)));
        for (int gid : t.goods_ids) {
            Shop.Goods g = r.shop.goods(gid);
            if (g != null) goods.add(J.o("goods_id", gid, "goods_name", g.goods_name));
        }
        String status = b.used() ? "is_used" : b.expired() ? "expired" : b.shareToken != null ? "shared" : "allow_use";
        return J.o("bonus_id", String.valueOf(b.bonus_id), "type_id", t.type_id, "bonus_name", t.type_name, "type_name", t.type_name,
                "bonus_amount", t.type_money, "formatted_bonus_amount", J.money(t.type_money),
                "request_amount", J.money(t.request_amount), "formatted_request_amount", J.yuan(t.request_amount),
                "start_date", J.day(b.start), "end_date", J.day(b.end), "formatted_start_date", J.day(b.start),
                "formatted_end_date", J.day(b.end), "cn_start_date", J.cnDay(b.start), "cn_end_date", J.cnDay(b.end),
                "use_end_date", J.unix(b.end), "status", status, "from", b.from,
                "destine_stores", stores, "destine_goods", goods, "order_id", b.orderId);
    }

    /** bonus_type: allow_use, shared, is_used, expired, wait (shared and claimed, to confirm); json pagination. */
    static Object bonusList(Req r) {
        Shop.User u = r.user();
        String type = r.str("bonus_type");
        List<Object> out = new ArrayList<>();
        for (int i = u.bonuses.size() - 1; i >= 0; i--) {
            Shop.UserBonus b = u.bonuses.get(i);
            boolean ok;
            switch (type) {
                case "shared": ok = !b.used() && !b.expired() && b.shareToken != null; break;
                case "wait": ok = !b.used() && !b.expired() && b.shareToken != null && claimant(r.shop, b) != null; break;
                case "is_used": ok = b.used(); break;
                case "expired": ok = b.expired(); break;
                case "allow_use": ok = b.usable(); break;
                default: ok = true;
            }
            if (ok) out.add(bonus(r, b));
        }
        return Req.paged(out, r.page(10));
    }

    /** bonus_ids (csv of ids, such as 12,13): starts giving usable vouchers to a friend; data.url is the page to share. */
    static Object bonusShare(Req r) {
        Shop.User u = r.user();
        List<Shop.UserBonus> list = new ArrayList<>();
        for (String id : r.need("bonus_ids", "服装券").split(",")) {
            if (!id.trim().matches("\\d+")) throw J.err(J.E_PARAM, "服装券编号有误：" + id);
            Shop.UserBonus b = ownBonus(u, Integer.parseInt(id.trim()));
            if (!b.usable()) throw J.err(J.E_STATE, "服装券\"" + b.type.type_name + "\"不可赠送");
            list.add(b);
        }
        byte[] tok = new byte[6];
        r.shop.random.nextBytes(tok);
        StringBuilder t = new StringBuilder();
        for (byte x : tok) t.append(String.format("%02x", x));
        List<Integer> bonusIds = new ArrayList<>();
        for (Shop.UserBonus b : list) {
            b.shareToken = t.toString();
            b.sharedAt = J.now();
            bonusIds.add(b.bonus_id);
        }
        r.shop.shares.put(t.toString(), bonusIds);
        String url = r.base() + "/sites/m/index.php?m=bonus&c=share&token=" + t;
        return J.o("url", url, "token", t.toString(), "bonus_ids", bonusIds);
    }

    /** The user who claimed a shared voucher on the share page, or null. */
    static Shop.User claimant(Shop s, Shop.UserBonus b) {
        for (Map.Entry<String, List<Integer>> e : s.claims.entrySet()) {
            if (e.getKey().equals(b.shareToken)) return s.users.get(e.getValue().get(0));
        }
        return null;
    }

    /**
     * bonus, act=del withdraws a gift; without act confirms it: the vouchers move to the friend
     * who claimed them on the share page. data.result {success 1|0, message}.
     */
    static Object shareConfirm(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        Shop.UserBonus b = ownBonus(u, r.intv("bonus", r.intv("bonus_id", -1)));
        if (b.shareToken == null) return J.o("result", J.o("success", 0, "message", "该服装券不在赠送中"));
        String token = b.shareToken;
        if (r.str("act").equals("del")) {
            b.shareToken = null;
            List<Integer> ids = s.shares.get(token);
            if (ids != null) ids.remove(Integer.valueOf(b.bonus_id));
            return J.o("result", J.o("success", 1, "message", "撤回成功"));
        }
        Shop.User to = claimant(s, b);
        if (to == null) return J.o("result", J.o("success", 0, "message", "好友尚未领取，暂不能确认"));
        u.bonuses.remove(b);
        b.shareToken = null;
        b.from = "好友" + u.name + "赠送";
        to.bonuses.add(b);
        List<Integer> ids = s.shares.get(token);
        if (ids != null) ids.remove(Integer.valueOf(b.bonus_id));
        return J.o("result", J.o("success", 1, "message", "确认成功"));
    }

    /** The share page: shows the vouchers; ?mobile=N lets that registered user claim them. */
    static String sharePage(Req r) {
        Shop s = r.shop;
        String token = r.str("token");
        List<Integer> ids = s.shares.get(token);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>好友赠送的服装券</title></head><body>");
        if (ids == null || ids.isEmpty()) return b.append("<p>该赠送已结束。</p></body></html>").toString();
        String msg = "";
        if (r.has("mobile")) {
            Shop.User to = s.userByMobile(r.str("mobile"));
            if (to == null) msg = "该手机号尚未注册，请先在 App 中注册。";
            else if (s.claims.containsKey(token)) msg = "已被领取。";
            else {
                List<Integer> who = new ArrayList<>();
                who.add(to.id);
                s.claims.put(token, who);
                msg = "领取成功，等待好友确认。";
            }
        }
        b.append("<h1>好友赠送的服装券</h1><ul>");
        for (Shop.User u : s.users.values()) {
            for (Shop.UserBonus x : u.bonuses) {
                if (token.equals(x.shareToken)) b.append("<li>").append(Pages.esc(x.type.type_name)).append(" ￥").append(J.money(x.type.type_money)).append("</li>");
            }
        }
        b.append("</ul><p>").append(Pages.esc(msg)).append("</p><form method=\"get\"><input type=\"hidden\" name=\"m\" value=\"bonus\">")
                .append("<input type=\"hidden\" name=\"c\" value=\"share\"><input type=\"hidden\" name=\"token\" value=\"").append(Pages.esc(token))
                .append("\"><input name=\"mobile\" placeholder=\"手机号\"><button type=\"submit\">领取</button></form></body></html>");
        return b.toString();
    }

    // ------------------------------------------------------------------ beans (云豆) and rank

    static void addBeans(Shop s, Shop.User u, int points, String note, Shop.User friend, Shop.Order o) {
        u.beans += points;
        Shop.BeanLog l = new Shop.BeanLog();
        l.id = s.nextLogId++;
        l.points = points;
        l.note = note;
        l.time = J.now();
        l.friendId = friend == null ? 0 : friend.id;
        if (o != null) {
            l.orderId = o.order_id;
            l.orderAmount = o.order_amount;
        }
        u.beanLogs.add(l);
    }

    /** data {user_name, user_points int, balance_points, rank {rank_id, rank_name, discount, is_special_rank}, next_level {rank_name, min_points S}}. */
    static Object rankInfo(Req r) {
        Shop.User u = r.user();
        Shop.Rank k = r.shop.rankOf(u), next = r.shop.nextRank(u);
        int nextMin = next == null ? Math.max(u.rankPoints, k.min_points) : next.min_points;
        return J.o("user_name", u.name, "user_points", u.rankPoints, "balance_points", u.beans,
                "rank", J.o("rank_id", k.rank_id, "rank_name", k.rank_name, "discount", k.discount, "is_special_rank", k.special),
                "next_level", J.o("rank_name", next == null ? k.rank_name : next.rank_name, "min_points", String.valueOf(nextMin)));
    }

    /** Bean sources, newest first: data[] {order {friend {avatar_img, user_name} or null, order_amount, order_sn}, point, time, note}. */
    static Object sources(Req r) {
        Shop.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (int i = u.beanLogs.size() - 1; i >= 0; i--) {
            Shop.BeanLog l = u.beanLogs.get(i);
            Shop.User f = l.friendId == 0 ? null : r.shop.users.get(l.friendId);
            Shop.Order o = l.orderId == 0 ? null : r.shop.orders.get(l.orderId);
            out.add(J.o("order", J.o("friend", f == null ? null : J.o("avatar_img", r.img(f.avatar), "user_name", f.name),
                    "order_amount", J.money(l.orderAmount), "order_sn", o == null ? "" : o.order_sn),
                    "point", l.points, "time", J.unix(l.time), "note", l.note));
        }
        return Req.paged(out, r.page(100));
    }

    /** Bean conversions, newest first: data[] {bonus_money, rank_points, created_time}. */
    static Object converts(Req r) {
        Shop.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (int i = u.converts.size() - 1; i >= 0; i--) {
            Shop.Convert c = u.converts.get(i);
            Shop.BonusType t = r.shop.bonusType(c.typeId);
            out.add(J.o("bonus_money", J.money(c.money), "rank_points", c.points, "created_time", J.unix(c.time),
                    "type_name", t == null ? "" : t.type_name));
        }
        return Req.paged(out, r.page(100));
    }

    /** Voucher types beans can buy: data[] {type_id, type_name, type_money S, points, use_end_date S}. */
    static Object bonusTypes(Req r) {
        r.user();
        List<Object> out = new ArrayList<>();
        for (Shop.BonusType t : r.shop.bonusTypes) {
            if (t.points <= 0) continue;
            out.add(J.o("type_id", t.type_id, "type_name", t.type_name, "type_money", String.valueOf((int) t.type_money),
                    "points", t.points, "min_goods_amount", J.money(t.request_amount),
                    "use_end_date", J.unix(J.now() + t.days * 86400_000L)));
        }
        return out;
    }

    /** type_id: spends beans on a voucher. */
    static Object convertBonus(Req r) {
        Shop.User u = r.user();
        Shop.BonusType t = r.shop.bonusType(r.intv("type_id", -1));
        if (t == null || t.points <= 0) throw J.notFound("兑换券");
        if (u.beans < t.points) throw J.err(J.E_STATE, "云豆不足，需要" + t.points + "云豆");
        u.beans -= t.points;
        Shop.UserBonus b = r.shop.giveBonus(u, t.type_id, "云豆兑换");
        Shop.Convert c = new Shop.Convert();
        c.id = r.shop.nextLogId++;
        c.points = t.points;
        c.typeId = t.type_id;
        c.money = t.type_money;
        c.time = J.now();
        u.converts.add(c);
        return J.o("bonus_id", String.valueOf(b.bonus_id), "type_name", t.type_name, "type_money", String.valueOf((int) t.type_money),
                "use_end_date", J.unix(b.end), "balance_points", u.beans);
    }

    // ------------------------------------------------------------------ invites

    static void joinInviter(Shop s, Shop.User u, String code) {
        Shop.User inv = s.userByInviteCode(code);
        if (inv == null || inv == u || u.inviterId != null) return;
        u.inviterId = inv.id;
        if (s.rules.invite_beans > 0) addBeans(s, inv, s.rules.invite_beans, "邀请好友注册", u, null);
    }

    /** data {invite_code, invite_url, invite_qrcode_image, invite_explain, invite_template}. */
    static Object invite(Req r) {
        Shop.User u = r.user();
        String url = r.base() + "/sites/m/index.php?m=invite&a=register&invite_code=" + u.inviteCode;
        String tpl = r.shop.rules.invite_template.contains("%s") ? String.format(r.shop.rules.invite_template, u.inviteCode) : r.shop.rules.invite_template;
        return J.o("invite_code", u.inviteCode, "invite_url", url, "invite_qrcode_image", r.img("qrcode-" + u.inviteCode),
                "invite_explain", r.shop.rules.invite_explain, "invite_template", tpl);
    }

    /**
     * The invite page's form: ?mobile=N sends that number a code; with &code=C it registers the number with
     * the invite code, so the friend shows in the inviter's user/invite_list. Returns what the page says.
     */
    static String inviteRegister(Req r) {
        Shop s = r.shop;
        String mobile = r.str("mobile");
        try {
            synchronized (s) {
                if (!r.has("mobile")) return "";
                if (!J.isMobile(mobile)) throw J.err(J.E_PARAM, "请输入正确的手机号");
                if (s.userByMobile(mobile) != null) throw J.err(J.E_STATE, "该手机号已注册");
                if (!r.has("code")) {
                    s.issueCode(mobile, "register");
                    return "验证码已发送。";
                }
                s.useCode(mobile, r.str("code"));
                joinInviter(s, s.newUser(null, mobile), r.str("invite_code"));
                return "注册成功，请在 App 中用手机号登录。";
            }
        } catch (ShopServer.ShopError e) {
            return e.getMessage();
        }
    }

    /** Friends who joined with the user's code: data[] {user_name, reg_time (unix)}. */
    static Object inviteList(Req r) {
        Shop.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Shop.User f : r.shop.users.values()) {
            if (f.inviterId != null && f.inviterId == u.id) out.add(J.o("user_name", f.name, "reg_time", J.unix(f.regTime)));
        }
        return Req.paged(out, r.page(100));
    }
}
