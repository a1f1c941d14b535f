// A stand-in for the shop's server (not the real one): sign-in, registration and the account.
package stub.shop;

import java.util.Map;

/**
 * user/mobile_login, user/signin, user/userbind, validate/bind, user/signup, user/forget_password,
 * validate/forget_password, user/reset_password, connect/wx/access_token, shop/captcha/sms,
 * shop/captcha/mail, user/bind, user/info, user/update.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Map<String, ShopServer.Route> m, Shop s) {
        m.put("user/mobile_login", AccountRoutes::mobileLogin);
        m.put("user/signin", AccountRoutes::signin);
        m.put("user/userbind", AccountRoutes::userbind);
        m.put("validate/bind", AccountRoutes::validateBind);
        m.put("user/signup", AccountRoutes::signup);
        m.put("user/forget_password", AccountRoutes::forgetPassword);
        m.put("validate/forget_password", AccountRoutes::validateForget);
        m.put("user/reset_password", AccountRoutes::resetPassword);
        m.put("connect/wx/access_token", AccountRoutes::wxAccessToken);
        m.put("shop/captcha/sms", AccountRoutes::captchaSms);
        m.put("shop/captcha/mail", AccountRoutes::captchaMail);
        m.put("user/bind", AccountRoutes::bind);
        m.put("user/info", r -> info(r, r.user()));
        m.put("user/update", AccountRoutes::update);
    }

    /** type=send_code (mobile) sends a code; type=mobile_login (mobile, code) signs in, creating the user. */
    static Object mobileLogin(Req r) {
        String mobile = mobile(r, "mobile");
        String type = r.str("type");
        if (type.equals("send_code")) {
            r.shop.issueCode(mobile, "login");
            return J.o("mobile", mobile, "expire", 600);
        }
        if (!type.isEmpty() && !type.equals("mobile_login")) throw J.err(J.E_PARAM, "未知的登录方式");
        r.shop.useCode(mobile, r.str("code"));
        Shop.User u = r.shop.userByMobile(mobile);
        if (u == null) u = r.shop.newUser(null, mobile);
        r.login(u);
        return session(r, u);
    }

    /** name (mobile, user name or e-mail) + password. */
    static Object signin(Req r) {
        String name = r.need("name", "账号");
        String pw = r.need("password", "密码");
        Shop s = r.shop;
        Shop.User u = s.userByMobile(name);
        if (u == null) u = s.userByName(name);
        if (u == null) u = s.userByMail(name);
        if (u == null || !s.checkPassword(u, pw)) throw J.err(J.E_AUTH, "账号或密码错误");
        r.login(u);
        return session(r, u);
    }

    /** Registration step 1: type=mobile|email, value. Sends a code only when not yet registered. */
    static Object userbind(Req r) {
        String value = target(r);
        boolean registered = owner(r, value) != null;
        if (!registered) r.shop.issueCode(value, "register");
        return J.o("registered", registered ? 1 : 0);
    }

    /** Registration step 2: type, value, code. Checks the code; data.registered says whether the value has an account. */
    static Object validateBind(Req r) {
        String value = target(r);
        r.shop.useCode(value, r.str("code"));
        boolean registered = owner(r, value) != null;
        if (!registered) r.shop.markVerified("register", value);
        return J.o("registered", registered ? 1 : 0);
    }

    /** Registration step 3: mobile, password (optional user_name, invite_code), after validate/bind. */
    static Object signup(Req r) {
        String mobile = mobile(r, "mobile");
        String pw = r.need("password", "密码");
        if (pw.length() < 6) throw J.err(J.E_PARAM, "密码至少6位");
        Shop s = r.shop;
        if (s.userByMobile(mobile) != null) throw J.err(J.E_STATE, "该手机号已注册");
        if (!s.takeVerified("register", mobile)) throw J.err(J.E_CODE, "请先验证手机号");
        String name = r.str("user_name");
        if (!name.isEmpty() && s.userByName(name) != null) throw J.err(J.E_STATE, "用户名已存在");
        Shop.User u = s.newUser(name, mobile);
        s.setPassword(u, pw);
        if (r.has("invite_code")) MineRoutes.joinInviter(s, u, r.str("invite_code"));
        r.login(u);
        return session(r, u);
    }

    /** Password reset step 1: type=mobile, value. Sends a code to a registered number. */
    static Object forgetPassword(Req r) {
        String value = target(r);
        if (owner(r, value) == null) throw J.err(J.E_NOT_FOUND, "该账号未注册");
        r.shop.issueCode(value, "reset");
        return J.o("registered", 1);
    }

    /**
     * Password reset step 2: type, value, code. Checks the code of a registered number; data.registered
     * 0 lets the app go on to the reset, as the app reads it.
     */
    static Object validateForget(Req r) {
        String value = target(r);
        r.shop.useCode(value, r.str("code"));
        if (owner(r, value) == null) throw J.err(J.E_NOT_FOUND, "该账号未注册");
        r.shop.markVerified("reset", value);
        return J.o("registered", 0);
    }

    /** Password reset step 3: type=mobile, mobile, password, after validate/forget_password. */
    static Object resetPassword(Req r) {
        String type = r.str("type").isEmpty() ? "mobile" : r.str("type");
        String value = type.equals("email") ? r.need("email", "邮箱") : mobile(r, "mobile");
        String pw = r.need("password", "新密码");
        if (pw.length() < 6) throw J.err(J.E_PARAM, "密码至少6位");
        Shop.User u = type.equals("email") ? r.shop.userByMail(value) : r.shop.userByMobile(value);
        if (u == null) throw J.err(J.E_NOT_FOUND, "该账号未注册");
        if (!r.shop.takeVerified("reset", value)) throw J.err(J.E_CODE, "请先验证手机号");
        r.shop.setPassword(u, pw);
        return J.o("user_id", u.id);
    }

    /**
     * WeChat sign-in: code -> openid ("wxcode-OPENID-N", otherwise the code itself) -> user, made
     * on first use with no phone. data.user.mobile_phone "" tells the app to ask for a phone.
     */
    static Object wxAccessToken(Req r) {
        String code = r.need("code", "code");
        String openid = code;
        if (code.startsWith("wxcode-") && code.lastIndexOf('-') > 7) openid = code.substring(7, code.lastIndexOf('-'));
        Shop.User u = r.shop.userByOpenid(openid);
        if (u == null) {
            u = r.shop.newUser("微信用户" + Math.abs(openid.hashCode() % 10000), "");
            u.openid = openid;
        }
        r.login(u);
        Map<String, Object> out = session(r, u);
        out.put("openid", openid);
        out.put("access_token", r.newSession);
        return out;
    }

    /** type (user_modify_mobile...), mobile: sends an SMS code. */
    static Object captchaSms(Req r) {
        String mobile = mobile(r, "mobile");
        r.shop.issueCode(mobile, r.str("type").isEmpty() ? "sms" : r.str("type"));
        return J.o("mobile", mobile, "expire", 600);
    }

    /** type (user_modify_mail), mail: sends a mail code. */
    static Object captchaMail(Req r) {
        String mail = r.has("mail") ? r.str("mail") : r.str("email");
        if (!J.isMail(mail)) throw J.err(J.E_PARAM, "请输入正确的邮箱");
        r.shop.issueCode(mail, r.str("type").isEmpty() ? "mail" : r.str("type"));
        return J.o("mail", mail, "expire", 600);
    }

    /**
     * type=mobile|email, value, code: binds (or re-checks) the signed-in user's phone or mail. A
     * WeChat-only account binding a phone that already has an account joins that account.
     */
    static Object bind(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        String type = r.str("type");
        String value = r.str("value");
        if (type.equals("email")) {
            if (!J.isMail(value)) throw J.err(J.E_PARAM, "请输入正确的邮箱");
            s.useCode(value, r.str("code"));
            Shop.User other = s.userByMail(value);
            if (other != null && other != u) throw J.err(J.E_STATE, "该邮箱已被其他账号绑定");
            u.email = value;
            return info(r, u);
        }
        if (!J.isMobile(value)) throw J.err(J.E_PARAM, "请输入正确的手机号");
        s.useCode(value, r.str("code"));
        if (value.equals(u.mobile)) return info(r, u); // re-check of the current number
        Shop.User other = s.userByMobile(value);
        if (other != null && other != u) {
            boolean wxOnly = u.openid != null && J.empty(u.mobile) && u.cart.isEmpty() && !hasOrders(s, u);
            if (!wxOnly || other.openid != null) throw J.err(J.E_STATE, "该手机号已被其他账号绑定");
            other.openid = u.openid;
            s.users.remove(u.id);
            r.switchTo(other);
            System.out.println("[shop] WeChat account " + u.id + " joined user " + other.id + " by mobile " + value);
            return info(r, other);
        }
        u.mobile = value;
        return info(r, u);
    }

    /** user_name and/or avatar_img (file) change the profile; with neither it just reads it. */
    static Object update(Req r) {
        Shop.User u = r.user();
        Shop s = r.shop;
        if (r.has("user_name")) {
            String name = r.str("user_name");
            if (name.length() > 30) throw J.err(J.E_PARAM, "用户名太长");
            Shop.User other = s.userByName(name);
            if (other != null && other != u) throw J.err(J.E_STATE, "用户名已存在");
            u.name = name;
        }
        byte[] avatar = r.files.get("avatar_img");
        if (avatar != null) {
            if (avatar.length == 0) throw J.err(J.E_PARAM, "头像文件为空");
            String key = "avatar-" + u.id + "-" + (s.nextLogId++) + (Images.guessType(avatar).equals("image/jpeg") ? ".jpg" : ".png");
            s.uploads.put(key, avatar);
            u.avatar = "/uploads/" + key;
        }
        return info(r, u);
    }

    // ------------------------------------------------------------------ shared

    static boolean hasOrders(Shop s, Shop.User u) {
        for (Shop.Order o : s.orders.values()) if (o.userId == u.id) return true;
        return false;
    }

    /** The reply of a sign-in: session and user. */
    static Map<String, Object> session(Req r, Shop.User u) {
        return J.o("session", J.o("sid", r.newSession, "uid", u.id), "user", user(r, u));
    }

    static Map<String, Object> user(Req r, Shop.User u) {
        return J.o("id", u.id, "user_id", u.id, "name", u.name, "mobile_phone", u.mobile, "email", u.email,
                "avatar_img", r.img(u.avatar), "rank_name", r.shop.rankOf(u).rank_name, "openid", J.nz(u.openid));
    }

    /** user/info: the profile with rank, points, beans, voucher and order counts. */
    static Map<String, Object> info(Req r, Shop.User u) {
        Shop s = r.shop;
        int allow = 0, used = 0, wait = 0, expired = 0;
        for (Shop.UserBonus b : u.bonuses) {
            if (b.used()) used++;
            else if (b.expired()) expired++;
            else if (b.shareToken != null) wait++;
            else allow++;
        }
        int awaitPay = 0, awaitShip = 0, shipped = 0, finished = 0;
        for (Shop.Order o : s.orders.values()) {
            if (o.userId != u.id || o.deleted) continue;
            switch (OrderRoutes.state(o)) {
                case "await_pay": awaitPay++; break;
                case "await_ship": awaitShip++; break;
                case "shipped": shipped++; break;
                case "finished": finished++; break;
                default: break;
            }
        }
        Shop.Rank rank = s.rankOf(u);
        Map<String, Object> m = user(r, u);
        m.put("user_rank_name", rank.rank_name);
        m.put("rank_id", rank.rank_id);
        m.put("user_bonus_count", allow);
        m.put("user_points", u.rankPoints);
        m.put("balance_points", u.beans);
        m.put("bonus_num", J.o("allow_use", allow, "is_used", used, "wait", wait, "expired", expired));
        m.put("order_num", J.o("await_pay", awaitPay, "await_ship", awaitShip, "shipped", shipped, "finished", finished));
        m.put("collection_num", u.collects.size());
        m.put("invite_code", u.inviteCode);
        m.put("reg_time", J.unix(u.regTime));
        return m;
    }

    /** The mobile parameter, checked. */
    static String mobile(Req r, String name) {
        String m = r.str(name);
        if (m.isEmpty()) throw J.err(J.E_PARAM, "请输入手机号");
        if (!J.isMobile(m)) throw J.err(J.E_PARAM, "请输入正确的手机号");
        return m;
    }

    /** type=mobile|email with value: the checked target. */
    private static String target(Req r) {
        String type = r.str("type");
        String value = r.has("value") ? r.str("value") : r.str("mobile");
        if (type.equals("email")) {
            if (!J.isMail(value)) throw J.err(J.E_PARAM, "请输入正确的邮箱");
            return value;
        }
        if (value.isEmpty()) throw J.err(J.E_PARAM, "请输入手机号");
        if (!J.isMobile(value)) throw J.err(J.E_PARAM, "请输入正确的手机号");
        return value;
    }

    private static Shop.User owner(Req r, String value) {
        return value.contains("@") ? r.shop.userByMail(value) : r.shop.userByMobile(value);
    }
}
