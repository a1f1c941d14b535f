// A stand-in for the shop's server (not the real one): one parsed request.
package stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: the query string, the body parameters (form-urlencoded, multipart or a JSON object,
 * whose top-level members become parameters), uploaded files and the session cookie.
 */
final class Req {
    final Shop shop;
    final String method;
    final String host;
    final Map<String, String> query;
    /** Body and query parameters together; body wins. */
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final String sessionId;
    String route = "";
    /** Set by {@link #login}; the server sends it back as a cookie. */
    String newSession;

    private Req(Shop shop, String method, String host, Map<String, String> query, String sessionId) {
        this.shop = shop;
        this.method = method;
        this.host = host;
        this.query = query;
        this.sessionId = sessionId;
    }

    static Req read(HttpExchange ex, Shop shop) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String sid = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(ShopServer.SESSION_COOKIE)) sid = c.substring(eq + 1).trim();
                }
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(shop, ex.getRequestMethod(), host, q, sid);
        r.params.putAll(q);
        byte[] body = ShopServer.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        String lower = type.toLowerCase();
        if (body.length > 0) {
            if (lower.startsWith("multipart/form-data")) {
                r.multipart(body, type);
            } else if (lower.contains("json") || (body[0] == '{' && !lower.contains("urlencoded"))) {
                r.jsonBody(new String(body, StandardCharsets.UTF_8));
            } else {
                r.params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
        }
        return r;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void jsonBody(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                params.put(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no parameters
        }
    }

    private void multipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) files.put(name, content);
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = key + "=\"";
        int i = head.indexOf("; " + k);
        if (i < 0) i = head.indexOf(";" + k);
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ parameters

    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !J.empty(params.get(name)) && !"null".equals(params.get(name));
    }

    /** A parameter that must be present and non-empty. */
    String need(String name, String what) {
        String v = str(name);
        if (v.isEmpty() || v.equals("null")) throw J.err(J.E_PARAM, "请输入" + what);
        return v;
    }

    int intv(String name, int def) {
        return J.toInt(params.get(name), def);
    }

    /** A parameter holding a JSON object (e.g. "json", "config_json"); empty object if absent or bad. */
    JsonObject json(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(v);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The scheme+host the client used, for absolute URLs in replies. */
    String base() {
        return host == null || host.isEmpty() ? "http://127.0.0.1" : "http://" + host;
    }

    String img(String name) {
        return shop.imageUrl(base(), name);
    }

    // ------------------------------------------------------------------ session

    /** The signed-in user, or a refusal with error_desc "Invalid session". */
    Shop.User user() {
        Shop.User u = userOrNull();
        if (u == null) throw J.err(J.E_SESSION, "Invalid session");
        return u;
    }

    Shop.User userOrNull() {
        String sid = newSession != null ? newSession : sessionId;
        if (sid == null) return null;
        Integer id = shop.sessions.get(sid);
        return id == null ? null : shop.users.get(id);
    }

    /** Starts a new session for the user; the reply sets the cookie. */
    void login(Shop.User u) {
        newSession = shop.newSession(u);
        u.lastLogin = J.now();
    }

    /** Moves the current session to another user (e.g. after a WeChat account joins a phone account). */
    void switchTo(Shop.User u) {
        String sid = newSession != null ? newSession : sessionId;
        if (sid != null) shop.sessions.put(sid, u.id);
        else login(u);
    }

    // ------------------------------------------------------------------ paging

    /**
     * Page and size from the form fields page/size (or pagesize) or from
     * json.pagination{page, count|size}; page is 1-based.
     */
    int[] page(int defSize) {
        int page = 1, size = defSize;
        JsonObject j = json("json");
        if (j.has("pagination") && j.get("pagination").isJsonObject()) {
            JsonObject p = j.getAsJsonObject("pagination");
            if (p.has("page")) page = J.toInt(p.get("page").getAsString(), 1);
            if (p.has("count")) size = J.toInt(p.get("count").getAsString(), size);
            if (p.has("size")) size = J.toInt(p.get("size").getAsString(), size);
        }
        if (has("pagination")) {
            JsonObject p = json("pagination");
            if (p.has("page")) page = J.toInt(p.get("page").getAsString(), 1);
            if (p.has("count")) size = J.toInt(p.get("count").getAsString(), size);
            if (p.has("size")) size = J.toInt(p.get("size").getAsString(), size);
        }
        if (has("page")) page = intv("page", page);
        if (has("size")) size = intv("size", size);
        if (has("pagesize")) size = intv("pagesize", size);
        return new int[]{Math.max(1, page), Math.max(1, Math.min(size, 500))};
    }

    /** Slices a list for the page and builds the reply with its "paginated" block. */
    static ShopServer.Reply paged(List<?> all, int[] pg) {
        int from = Math.min(all.size(), (pg[0] - 1) * pg[1]);
        int to = Math.min(all.size(), from + pg[1]);
        List<?> slice = new java.util.ArrayList<>(all.subList(from, to));
        int total = all.size();
        return new ShopServer.Reply(slice, J.o(
                "total", total,
                "count", pg[0] * pg[1],
                "size", pg[1],
                "pagesize", pg[1],
                "page", pg[0],
                "more", total > pg[0] * pg[1] ? 1 : 0));
    }
}
