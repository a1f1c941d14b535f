// A stand-in for the shop's server (not the real one): small helpers for building JSON replies.
package stub.shop;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builders for reply maps and lists, money and time formatting, and refusal shortcuts. */
final class J {
    private J() {
    }

    static final int E_SESSION = 100, E_PARAM = 101, E_NOT_FOUND = 102, E_STATE = 103, E_CODE = 104, E_AUTH = 105;

    /** A map from alternating keys and values, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> l(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static <T> List<T> list(Collection<T> c) {
        return new ArrayList<>(c);
    }

    /** "199.00" */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "￥199.00" */
    static String yuan(double v) {
        return "￥" + money(v);
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Unix seconds as text, the form the app's DateUtil.timet1 / times take. */
    static String unix(long ms) {
        return String.valueOf(ms / 1000);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** "yyyy-MM-dd" */
    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** "yyyy年MM月dd日" */
    static String cnDay(long ms) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(ms));
    }

    static ShopServer.ShopError err(int code, String desc) {
        return new ShopServer.ShopError(code, desc);
    }

    static ShopServer.ShopError notFound(String what) {
        return new ShopServer.ShopError(E_NOT_FOUND, what + "不存在");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static int toInt(String s, int def) {
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String s, double def) {
        if (s == null) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Splits "1,2, 3" into trimmed non-empty parts (also strips stray [ ] quotes). */
    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    /** A mobile number: 11 digits starting with 1. */
    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isMail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String maskMobile(String m) {
        if (m == null || m.length() < 11) return nz(m);
        return m.substring(0, 3) + "****" + m.substring(7);
    }
}
