// A stand-in for the shop's server (not the real one): its records, kept in memory.
package stub.shop;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All records of the stand-in: the seed (shop-data.json: stores, categories, goods, home page,
 * auctions, ranks, voucher types, alteration options, users) and what requests add (sessions,
 * codes, carts, orders...). Handlers run one at a time under this object's lock.
 */
final class Shop {
    // ------------------------------------------------------------------ seeded records
    String shopName = "高端服饰商城";
    List<Store> stores = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    Home home = new Home();
    List<Auction> auctions = new ArrayList<>();
    List<AuctionType> auction_types = new ArrayList<>();
    List<Rank> ranks = new ArrayList<>();
    List<BonusType> bonusTypes = new ArrayList<>();
    List<ClothCategory> clothCategories = new ArrayList<>();
    List<ReceiveType> receiveTypes = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    Rules rules = new Rules();
    List<User> users_seed = new ArrayList<>();

    // ------------------------------------------------------------------ runtime records
    transient final Map<Integer, User> users = new LinkedHashMap<>();
    transient final Map<String, Integer> sessions = new HashMap<>();
    transient final Map<String, Code> codes = new HashMap<>();
    transient final Map<String, String> lastCode = new HashMap<>();
    /** "purpose:target" -> time a code for it was checked (register / reset). */
    transient final Map<String, Long> verified = new HashMap<>();
    transient final Map<Integer, Order> orders = new LinkedHashMap<>();
    transient final Map<String, byte[]> uploads = new HashMap<>();
    /** share token -> bonus ids being given away. */
    transient final Map<String, List<Integer>> shares = new HashMap<>();
    /** share token -> [user id] of the friend who claimed it on the share page. */
    transient final Map<String, List<Integer>> claims = new HashMap<>();
    transient final long started = System.currentTimeMillis();
    transient final SecureRandom random = new SecureRandom();
    transient int nextUserId = 1001, nextAddressId = 1, nextRecId = 1, nextOrderId = 5001, nextBonusId = 1,
            nextDataId = 1, nextLogId = 1;

    static Shop load() {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        if (in == null) throw new IllegalStateException("shop-data.json is not on the class path beside stub.shop.ShopServer");
        Shop s;
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = new GsonBuilder().create().fromJson(rd, Shop.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.init();
        return s;
    }

    private void init() {
        for (User u : users_seed) {
            User n = newUser(u.name, u.mobile);
            n.email = J.nz(u.email);
            n.openid = u.openid;
            n.rankPoints = u.rankPoints;
            if (u.beans > n.beans) MineRoutes.addBeans(this, n, u.beans - n.beans, "初始云豆", null, null);
            if (u.password != null) setPassword(n, u.password);
        }
        users_seed = new ArrayList<>();
        for (Auction a : auctions) {
            a.startMs = started + (long) (a.start_hours * 3600_000L);
            a.endMs = started + (long) (a.end_hours * 3600_000L);
            a.now_price = a.start_price;
        }
    }

    // ------------------------------------------------------------------ lookups

    String imageUrl(String base, String name) {
        if (J.empty(name)) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        if (name.startsWith("/")) return base + name;
        return base + "/images/" + name + ".png";
    }

    Goods goods(int id) {
        for (Goods g : goods) if (g.goods_id == id) return g;
        return null;
    }

    Goods needGoods(int id) {
        Goods g = goods(id);
        if (g == null || !g.on_sale) throw J.notFound("商品");
        return g;
    }

    Store store(String id) {
        for (Store s : stores) if (s.store_id.equals(id)) return s;
        return null;
    }

    String storeName(String id) {
        Store s = store(id);
        return s == null ? shopName : s.store_name;
    }

    Category category(String id) {
        return findCat(categories, id);
    }

    private static Category findCat(List<Category> list, String id) {
        if (list == null) return null;
        for (Category c : list) {
            if (c.id.equals(id)) return c;
            Category f = findCat(c.children, id);
            if (f != null) return f;
        }
        return null;
    }

    /** The category id and every id below it. */
    Set<String> catTree(String id) {
        Set<String> out = new LinkedHashSet<>();
        Category c = category(id);
        if (c == null) {
            out.add(id);
            return out;
        }
        addCats(c, out);
        return out;
    }

    private static void addCats(Category c, Set<String> out) {
        out.add(c.id);
        if (c.children != null) for (Category k : c.children) addCats(k, out);
    }

    /** Names along the category path of a goods item (for keyword search). */
    String catNames(String id) {
        StringBuilder b = new StringBuilder();
        pathNames(categories, id, b);
        return b.toString();
    }

    private static boolean pathNames(List<Category> list, String id, StringBuilder b) {
        if (list == null) return false;
        for (Category c : list) {
            int len = b.length();
            b.append(c.name).append(' ');
            if (c.id.equals(id) || pathNames(c.children, id, b)) return true;
            b.setLength(len);
        }
        return false;
    }

    Auction auction(String id) {
        for (Auction a : auctions) if (a.auction_id.equals(id)) return a;
        return null;
    }

    User userByMobile(String m) {
        for (User u : users.values()) if (m != null && m.equals(u.mobile)) return u;
        return null;
    }

    User userByName(String n) {
        for (User u : users.values()) if (n != null && n.equals(u.name)) return u;
        return null;
    }

    User userByOpenid(String o) {
        for (User u : users.values()) if (o != null && o.equals(u.openid)) return u;
        return null;
    }

    User userByMail(String m) {
        for (User u : users.values()) if (m != null && m.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User userByInviteCode(String c) {
        for (User u : users.values()) if (c != null && c.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    Rank rankOf(User u) {
        Rank best = null;
        for (Rank r : ranks) {
            if (r.special != 0) continue;
            if (u.rankPoints >= r.min_points && (best == null || r.min_points >= best.min_points)) best = r;
        }
        if (best == null) {
            best = new Rank();
            best.rank_name = "注册会员";
        }
        return best;
    }

    Rank nextRank(User u) {
        Rank next = null;
        for (Rank r : ranks) {
            if (r.special != 0) continue;
            if (r.min_points > u.rankPoints && (next == null || r.min_points < next.min_points)) next = r;
        }
        return next;
    }

    BonusType bonusType(int id) {
        for (BonusType t : bonusTypes) if (t.type_id == id) return t;
        return null;
    }

    // ------------------------------------------------------------------ users, sessions, codes

    User newUser(String name, String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = J.nz(mobile);
        u.name = J.empty(name) ? (J.isMobile(mobile) ? "用户" + mobile.substring(7) : "用户" + u.id) : name;
        if (userByName(u.name) != null) u.name = u.name + "_" + u.id;
        u.regTime = J.now();
        u.inviteCode = Integer.toString(u.id * 7919 % 1000000 + 100000, 36).toUpperCase();
        users.put(u.id, u);
        for (int t : rules.signup_bonus_types) giveBonus(u, t, "注册赠送");
        if (rules.signup_beans > 0) MineRoutes.addBeans(this, u, rules.signup_beans, "注册赠送", null, null);
        System.out.println("[shop] new user " + u.id + " (" + u.name + ")");
        return u;
    }

    UserBonus giveBonus(User u, int typeId, String from) {
        BonusType t = bonusType(typeId);
        if (t == null) return null;
        UserBonus b = new UserBonus();
        b.bonus_id = nextBonusId++;
        b.type = t;
        b.start = J.now();
        b.end = J.now() + t.days * 86400_000L;
        b.from = from;
        u.bonuses.add(b);
        return b;
    }

    String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        sessions.put(s.toString(), u.id);
        return s.toString();
    }

    /** Issues a fresh 6-digit code for a mobile or mail address and writes it to the log. */
    String issueCode(String to, String purpose) {
        Code c = codes.get(to);
        if (c != null && J.now() - c.issued < 10_000) throw J.err(J.E_STATE, "发送太频繁，请稍后再试");
        c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.purpose = purpose;
        c.issued = J.now();
        codes.put(to, c);
        lastCode.put(to, c.code);
        System.out.println("[shop] " + (to.contains("@") ? "Mail" : "SMS") + " code for " + to + ": " + c.code + "  (" + purpose + ")");
        return c.code;
    }

    /** Checks and uses up a code; refuses a wrong, missing or expired one. */
    void useCode(String to, String code) {
        Code c = codes.get(to);
        if (J.empty(code)) throw J.err(J.E_CODE, "请输入验证码");
        if (c == null || J.now() - c.issued > 10 * 60_000L) {
            codes.remove(to);
            throw J.err(J.E_CODE, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(code.trim())) {
            if (++c.tries >= 5) codes.remove(to);
            throw J.err(J.E_CODE, "验证码错误");
        }
        codes.remove(to);
    }

    void markVerified(String purpose, String to) {
        verified.put(purpose + ":" + to, J.now());
    }

    /** True once if a code for it was checked within 30 minutes. */
    boolean takeVerified(String purpose, String to) {
        Long t = verified.remove(purpose + ":" + to);
        return t != null && J.now() - t < 30 * 60_000L;
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.passHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return u.passHash != null && u.passHash.equals(hash(u.salt, password));
    }

    private static String hash(String salt, String pw) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            return hex(d.digest((salt + ":" + pw).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ================================================================== record types

    static final class Store {
        String store_id, store_name, logo, banner, description;
    }

    static final class Category {
        String id, name, image;
        List<Category> children = new ArrayList<>();
    }

    static final class Goods {
        int goods_id;
        String goods_name, goods_sn, store_id, cat_id, keywords = "", texture = "", source = "0";
        /** Supermarket sections this item shows in (home_top, clothes, food, reside, line, play). */
        List<String> jd_types = new ArrayList<>();
        String is_export = "0";
        double market_price, shop_price;
        int sales_volume, clicks, stock, add_days_ago;
        boolean is_new, is_hot, is_promote, is_best, on_sale = true;
        List<String> pictures = new ArrayList<>();
        String desc = "";
        List<Spec> specs = new ArrayList<>();
        /** Stock and price per spec combination, keyed "colorId|sizeId" (or "colorId"). */
        List<Product> products = new ArrayList<>();
        List<String> tags = new ArrayList<>();

        Product product(String key) {
            for (Product p : products) if (p.attr.equals(key)) return p;
            return null;
        }

        SpecValue specValue(int id) {
            for (Spec s : specs) for (SpecValue v : s.values) if (v.id == id) return v;
            return null;
        }
    }

    static final class Spec {
        String name;
        List<SpecValue> values = new ArrayList<>();
    }

    static final class SpecValue {
        int id;
        String label;
        /** Extra price over the goods' price ("" in replies when 0). */
        double price;
    }

    static final class Product {
        String attr;
        int stock;
        /** 0 = the goods' own price plus spec extras. */
        double price;
    }

    static final class Home {
        List<Link> player = new ArrayList<>();
        List<Link> menu = new ArrayList<>();
        List<List<Link>> adsense_groups = new ArrayList<>();
    }

    static final class Link {
        String image, url, text;
    }

    static final class AuctionType {
        String type_id, type_name;
    }

    static final class Auction {
        String auction_id, auction_name, type_id, store_id, desc = "";
        int goods_id;
        double start_price, add_price, bail_price, fixed_price, goods_price;
        double start_hours, end_hours;
        List<String> images = new ArrayList<>();
        transient long startMs, endMs;
        transient double now_price;
        transient List<Bid> bids = new ArrayList<>();
        /** user id -> bail order id */
        transient Map<Integer, Integer> bails = new HashMap<>();
        /** user who bought at the fixed price, or who won. */
        transient Integer buyer;
        transient Integer buyOrder;

        boolean started() {
            return J.now() >= startMs;
        }

        boolean ended() {
            return J.now() >= endMs || buyer != null;
        }
    }

    static final class Bid {
        int userId;
        double price;
        long time;
    }

    static final class Rank {
        int rank_id, min_points, discount = 100, special;
        String rank_name;
    }

    static final class BonusType {
        int type_id, points, days = 30;
        String type_name;
        double type_money, request_amount;
        /** empty = any store / any goods */
        List<String> store_ids = new ArrayList<>();
        List<Integer> goods_ids = new ArrayList<>();
    }

    static final class ClothCategory implements java.io.Serializable {
        String name;
        List<ClothChild> childs = new ArrayList<>();
    }

    static final class ClothChild {
        String name;
        List<ClothOption> options = new ArrayList<>();
    }

    static final class ClothOption {
        int id;
        String name;
        float price;
    }

    static final class ReceiveType {
        String id, name, memo;
    }

    static final class Region {
        String id, name;
        List<Region> children = new ArrayList<>();
    }

    static final class Rules {
        double shipping_fee = 10, free_shipping_over = 299;
        int signup_beans = 100;
        List<Integer> signup_bonus_types = new ArrayList<>();
        int invite_beans = 50;
        /** beans an inviter gets per 100 yuan a friend pays */
        int friend_beans_per_100 = 5;
        String invite_explain = "", invite_template = "";
        double clothing_express_fee = 10;
        String service_phone = "";
    }

    static final class User {
        int id;
        String name, mobile = "", email = "", password, passHash, salt, openid, avatar = "", inviteCode;
        long regTime, lastLogin;
        int rankPoints, beans;
        Integer inviterId;
        final List<Address> addresses = new ArrayList<>();
        final List<CartItem> cart = new ArrayList<>();
        /** goods id -> time added */
        final LinkedHashMap<Integer, Long> collects = new LinkedHashMap<>();
        final List<Measure> measures = new ArrayList<>();
        final List<UserBonus> bonuses = new ArrayList<>();
        final List<BeanLog> beanLogs = new ArrayList<>();
        final List<Convert> converts = new ArrayList<>();
    }

    static final class Address {
        int id, province, city, district, street;
        String consignee, mobile, tel = "", address, address_info;
        boolean isDefault;
    }

    static final class CartItem {
        int rec_id, goods_id, number, colorId = -1, sizeId = -1;
        boolean checked = true, shortcut;
        long added;
    }

    static final class Measure {
        int data_id;
        long create_time;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static final class UserBonus {
        int bonus_id;
        BonusType type;
        long start, end, usedTime;
        int orderId;
        String from = "";
        /** non-null while being given to a friend */
        String shareToken;
        long sharedAt;

        boolean used() {
            return usedTime > 0;
        }

        boolean expired() {
            return !used() && J.now() > end;
        }

        boolean usable() {
            return !used() && !expired() && shareToken == null;
        }
    }

    static final class BeanLog {
        int id, points, friendId;
        int orderId;
        double orderAmount;
        long time;
        String note = "";
    }

    static final class Convert {
        int id, points, typeId;
        double money;
        long time;
    }

    static final class Code {
        String code, purpose;
        long issued;
        int tries;
    }

    static final class Order {
        int order_id, userId;
        String order_sn;
        /** goods, bail, auction, clothing */
        String kind = "goods";
        int order_status, shipping_status, pay_status;
        final List<OrderItem> items = new ArrayList<>();
        double goods_amount, shipping_fee, bonus, order_amount, service_fee;
        final List<Integer> bonusIds = new ArrayList<>();
        String consignee = "", mobile = "", address = "", remark = "";
        int province, city, district, street, addressId;
        long add_time;
        boolean deleted;
        String auction_id;
        /** the WeChat Pay request that order/pay prepared; shownPaid: a list has shown it paid */
        String prepay_id;
        boolean shownPaid;
        // clothes alteration
        String receive_type = "", receive_name = "";
        long appo_start, appo_end;
        final List<Integer> options = new ArrayList<>();
    }

    static final class OrderItem {
        int goods_id, number, rec_id;
        String name, attr = "", source = "0";
        double price;
        final List<String[]> attrs = new ArrayList<>();
        String picture;
    }
}
