/*
 * Stand-in for the app's backend (test code, not part of the app). The real servers can't be had
 * here, so this small HTTP server on 127.0.0.1 answers the requests the app makes, in the real
 * envelopes, from the data it holds (Store, seeded from seed.json) and what it is sent:
 * - current app (AppConstants.apiBaseUrl): POST forms under appapi/... and teamwork/..., answered as
 *   ResponseBase {error_code, error_msg, data} (0 = ok, 100 = session expired) or the bare types
 *   the Retrofit interfaces declare;
 * - telvalix sub-app (RetrofitClient, system property shrmt.apiHost): basic-port/api/...,
 *   media-basic-port/api/..., media-basic-live/api/..., answered as {code: 200, msg, data}, signed
 *   in by a "token" header or field;
 * - older app (api.HttpUrl): basicservice-port/api/..., answered as {code: 0, msg, data};
 * - the live-show room server (upload_room) and the H5 shop pages (a plain page).
 * - the IM server that the Tencent IM stand-in relays through (im/..., see liveChatRoutes).
 * Sign-in checks the image and SMS codes it issued and the registered users; payments stay unpaid.
 *
 * Start: BackendServer.start() (a free port) and useAsBackend() in a test, or from the shell:
 *   java -cp target/test-classes:<gson jar> stubs.backend.BackendServer [port]
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubs.backend.Store.array;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

public class BackendServer implements AutoCloseable {

    /** One request: its path (no leading slash), form and query fields, and headers. */
    static class Call {
        final String path;
        final Map<String, String> p;
        final Map<String, String> headers;
        final String body;

        Call(String path, Map<String, String> p, Map<String, String> headers, String body) {
            this.path = path;
            this.p = p;
            this.headers = headers;
            this.body = body;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int intOf(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Route {
        JsonElement handle(Call c);
    }

    /** A refusal: the envelope to answer with instead of the data. */
    static class Refused extends RuntimeException {
        final JsonObject body;

        Refused(JsonObject body) {
            super(body.toString());
            this.body = body;
        }
    }

    private static final String CURRENT = "appapi/";
    private static final String[] SUB_PREFIXES = {"basic-port/api/", "media-basic-port/api/", "media-basic-live/api/"};
    private static final String OLD_PREFIX = "basicservice-port/api/";

    private final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public BackendServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        currentAppRoutes();
        noticeAndReportRoutes();
        noticeSettingRoutes();
        staffFormRoutes();
        staffQuoteRoutes();
        subAppRoutes();
        olderAppRoutes();
        communityRoutes();
        accountRoutes();
        storageRoutes();
        shortVideoRoutes();
        tvRoutes();
        videoListRoutes();
        topicTvAndAccountRoutes();
        liveRoomPartRoutes();
        redEnvelopeRoutes();
        staffAndLiveShowRoutes();
        politicsAndTipRoutes();
        subAppJobRoutes();
        liveRoomRoutes();
        editLiveRoutes();
        liveShowHostRoutes();
        letterRoutes();
        blockRoutes();
        cancellationRoutes();
        bindPhoneRoutes();
        accountFormRoutes();
        subAppHostRoutes();
        findRoutes();
        placeRoutes();
        amapPlaceRoutes();
        amapCloudRoutes();
        liveChatRoutes();
        mineListRoutes();
        screenActionRoutes();
        circleTipRoutes();
        askAuthRoutes();
        subAppFollowRoutes();
        subAppMemberRoutes();
        communityDetailRoutes();
        liveShowEndRoutes();
        mineDetailRoutes();
        subAppProfileRoutes();
        staffNoteAndVideoRoutes();
        staffCollectionRoutes();
        subAppMineRoutes();
        mediaHomeRoutes();
        liveShowFollowRoutes();
        liveShowWatchRoutes();
        liveShowRoomRoutes();
        askMediaRoutes();
        noticeKindRoutes();
    }

    /** Starts on a free port of 127.0.0.1 with the seed data. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    private static BackendServer shared;

    /**
     * One server for the whole test run, started on first use and pointed to by the system
     * properties. The app reads them once per class loader (static finals), so tests share this
     * server rather than start one each; it stops with the JVM.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            shared.useAsBackend();
        }
        return shared;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(Store.fromSeed(), port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /**
     * Sets the system properties that point the app at this server (read when AppConstants,
     * HttpUrl and the sub-app's RetrofitClient first load, so call it before the app starts).
     */
    public void useAsBackend() {
        System.setProperty("fs.apiBaseUrl", baseUrl());
        System.setProperty("fs.webBaseUrl", baseUrl() + "web/");
        System.setProperty("fs.httpUrl", baseUrl() + OLD_PREFIX);
        System.setProperty("fs.signHttpUrl", baseUrl() + "sign/");
        System.setProperty("fs.roomServerUrl", baseUrl());
        System.setProperty("fs.shopH5Url", baseUrl());
        System.setProperty("shrmt.apiHost", "http://127.0.0.1:" + port());
        System.setProperty("shrmt.storageUrl", baseUrl() + "qos");
        System.setProperty("fs.vodUploadUrl", baseUrl() + "storage/vod/");
        System.setProperty("fs.cosEndpoint", baseUrl() + "storage/");
        System.setProperty("fs.tencentSearchUrl", baseUrl());
        System.setProperty("fs.amapSearchUrl", baseUrl());
        System.setProperty("fs.imServerUrl", baseUrl() + "im/");
    }

    @Override
    public void close() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + server.baseUrl());
        System.out.println("Point the app at it: -Dfs.apiBaseUrl=" + server.baseUrl()
                + " -Dfs.httpUrl=" + server.baseUrl() + OLD_PREFIX
                + " -Dshrmt.apiHost=http://127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            if ((path.startsWith("static/") || path.startsWith("web/")) && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path, 320, 180, null));
                return;
            }
            if (path.isEmpty() || path.startsWith("h5/") || path.startsWith("agreement/") || path.startsWith("web/")) {
                // The H5 pages (shop, agreements, services) are web pages: a plain page stands in (webPage).
                send(ex, 200, "text/html; charset=utf-8", webPage(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("_stub/sms") || path.equals("_stub/imagecode")) {
                // What the phone and the screen would show: the last SMS code sent to a phone and
                // the image code shown to a device (for checks by hand; tests read the Store).
                String shown = path.equals("_stub/sms") ? store.lastSms(params.get("phone"))
                        : store.lastImageCode(params.get("devID"));
                send(ex, shown == null ? 404 : 200, "text/plain", String.valueOf(shown).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = routeKey(path);
            Route route = routes.get(key);
            JsonElement answer;
            int status = 200;
            if (route == null) {
                status = 404;
                answer = key.startsWith("sub:") || key.startsWith("old:")
                        ? envelope(404, "not served by the stand-in: " + path, null)
                        : fail(404, "not served by the stand-in: " + path);
            } else {
                try {
                    answer = route.handle(new Call(path, params, headers, body));
                } catch (Refused r) {
                    answer = r.body;
                }
            }
            String json = gson.toJson(answer).replace("{base}", baseUrl());
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String routeKey(String path) {
        for (String prefix : SUB_PREFIXES) {
            if (path.startsWith(prefix)) {
                return "sub:" + path.substring(prefix.length());
            }
        }
        if (path.startsWith(OLD_PREFIX)) {
            return "old:" + path.substring(OLD_PREFIX.length());
        }
        return path;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG: a plain colour picked from the name, with the text drawn on it when given. */
    private static byte[] picture(String name, int w, int h, String text) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, w, h);
        if (text != null) {
            try {
                g.setColor(Color.WHITE);
                g.drawString(text, 8, h * 2 / 3);
            } catch (Throwable noFonts) {
                // Headless JDKs without fonts draw nothing; the code is still checked.
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- envelopes and helpers

    /** Current app: ResponseBase with error_code 0. */
    static JsonObject env(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Current app: a bare body type, with the envelope's error_code and error_msg beside its fields. */
    static JsonObject bare(JsonObject fields) {
        JsonObject o = fields == null ? new JsonObject() : fields;
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "");
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        o.addProperty("msg", msg);
        return o;
    }

    /** Sub-app {code: 200 ok} and older app {code: 0 ok} envelopes. */
    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    /** Page `page` (1-based) of `size` rows. */
    static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (size <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    // ---------------------------------------------------------------- current app

    /** The signed-in user of the request, or null. */
    private JsonObject user(Call c) {
        String uid;
        synchronized (store) {
            uid = store.sessions.get(c.get("sessionid"));
        }
        return uid == null ? null : store.find("users", "id", uid);
    }

    /** The user signed in by a multipart form's sessionid part, or null. */
    private String partSession(Call c) {
        synchronized (store) {
            return store.sessions.get(part(c.body, "sessionid"));
        }
    }

    /**
     * A multipart upload (the session and the file as parts, the file as Filedata), kept as a row of
     * uploads; refused with 100 without a session and 1 without a file.
     */
    private JsonObject upload(Call c) {
        String uid = partSession(c);
        if (uid == null) {
            throw new Refused(fail(100, "登录已失效，请重新登录"));
        }
        Matcher file = Pattern.compile("name=\"Filedata\"; filename=\"([^\"]*)\"").matcher(c.body);
        if (!file.find()) {
            throw new Refused(fail(1, "请选择文件"));
        }
        return store.insert("uploads", obj("uid", uid, "file", file.group(1), "created", now()));
    }

    /** The signed-in user; error 100 (session expired) otherwise, 102 when uid names someone else. */
    private JsonObject needUser(Call c) {
        JsonObject u = signedIn(c);
        if (!c.get("uid").isEmpty() && !c.get("uid").equals(str(u, "id"))) {
            throw new Refused(fail(102, "登录已失效，请重新登录"));
        }
        return u;
    }

    /** A user as the app's User type reads it: no password, with its session. */
    private static JsonObject userOut(JsonObject u, String sessionid) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("userid", str(u, "id"));
        o.addProperty("uid", num(u, "id"));
        if (sessionid != null) {
            o.addProperty("sessionid", sessionid);
        }
        return o;
    }

    private JsonObject signIn(JsonObject u) {
        if (num(u, "cancelled") == 1) {
            throw new Refused(fail(2, "该账号已注销"));
        }
        String sessionid = store.newSecret(32);
        synchronized (store) {
            store.sessions.put(sessionid, str(u, "id"));
        }
        return env(userOut(u, sessionid));
    }

    /** The image code shown to this device must match; each code is good for one try. */
    private void checkImageCode(Call c) {
        String shown;
        synchronized (store) {
            shown = store.imageCodes.remove(c.get("devID"));
        }
        if (shown == null || !shown.equalsIgnoreCase(c.get("code"))) {
            throw new Refused(fail(3, "图形验证码错误"));
        }
    }

    /** The content a user liked or collected ("type:cid" keys), of one type or (empty) all. */
    private List<JsonObject> kept(Map<String, Set<String>> sets, JsonObject u, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (String k : store.set(sets, str(u, "id"))) {
            String[] typeAndId = k.split(":", 2);
            JsonObject row = type.isEmpty() || type.equals(typeAndId[0]) ? content(typeAndId[1]) : null;
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Any content the app can comment on, like or collect, by id. */
    private JsonObject content(String id) {
        for (String t : new String[]{"cards", "short_videos", "live_items", "tv_library_items", "politics", "revelations",
                "tvfm_items", "space_posts", "activities", "asks", "answers"}) {
            JsonObject row = t.equals("live_items") ? store.find(t, "live_id", id)
                    : t.equals("activities") ? store.find(t, "activity_id", id) : store.find(t, "id", id);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Rows of a table whose given text fields hold the keyword (none for an empty keyword). */
    private List<JsonObject> matching(String table, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            for (String f : fields) {
                String text = str(row, f);
                if (!keyword.isEmpty() && text != null && text.contains(keyword)) {
                    out.add(row.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    /** A card as listed; a group card carries the first page of its cards. */
    private JsonObject card(JsonObject row) {
        JsonObject o = row.deepCopy();
        List<JsonObject> children = store.where("cards", "group_id", str(row, "id"));
        if (!children.isEmpty()) {
            o.add("content", cards(page(children, 1, (int) Math.max(1, num(row, "page_size")))));
        }
        return o;
    }

    private JsonArray cards(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(card(row));
        }
        return a;
    }

    /** The top-level cards of a channel (cards in a group are listed through the group). */
    private List<JsonObject> channelCards(String chanId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("cards", "chan_id", chanId)) {
            if (str(row, "group_id") == null) {
                out.add(row);
            }
        }
        return out;
    }

    private JsonObject adv(String position, String chanId) {
        for (JsonObject a : store.where("advs", "position", position)) {
            if (chanId == null || chanId.equals(str(a, "chan_id")) || str(a, "chan_id") == null) {
                return a.deepCopy();
            }
        }
        return null;
    }

    /** Who the per-visitor channel choice belongs to: the user, or the device when signed out. */
    private String visitor(Call c) {
        JsonObject u = user(c);
        return u != null ? "u" + str(u, "id") : "d" + c.get("devID");
    }

    private JsonObject commentOut(JsonObject row, JsonObject me) {
        JsonObject o = row.deepCopy();
        JsonObject author = store.find("users", "id", str(row, "create_uid"));
        if (author != null) {
            JsonObject cu = userOut(author, null);
            cu.addProperty("userid", num(author, "id"));
            cu.addProperty("name", str(author, "nickname"));
            o.add("user", cu);
        } else {
            o.add("user", obj("nickname", str(row, "user_name"), "name", str(row, "user_name"), "userid", 0));
        }
        o.addProperty("is_like", me != null && store.set(store.loves, str(me, "id")).contains("comment:" + str(row, "id")) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : store.where("comments", "pid", str(row, "id"))) {
            replies.add(commentOut(reply, me));
        }
        o.add("comment", replies);
        return o;
    }

    /** A card's detail as its reader sees it: counts, and whether they liked and collected it. */
    private JsonObject detail(JsonObject row, Call c) {
        JsonObject me = user(c);
        if (me != null) {
            // What a signed-in reader opens is their browse history (user/userVisitLog).
            store.insert("visit_logs", obj("uid", str(me, "id"), "contentid", str(row, "id"), "title", str(row, "title"),
                    "type", num(row, "modelid"), "share_url", str(row, "share_url"), "created", now()));
        }
        JsonObject o = row.deepCopy();
        String key = ":" + str(row, "id");
        o.addProperty("comments", store.where("comments", "cid", str(row, "id")).size());
        o.addProperty("loves", num(row, "loves"));
        o.addProperty("is_love", me != null && store.set(store.loves, str(me, "id")).stream().anyMatch(k -> k.endsWith(key)) ? 1 : 0);
        o.addProperty("is_faved", me != null && store.set(store.favs, str(me, "id")).stream().anyMatch(k -> k.endsWith(key)) ? 1 : 0);
        store.bump(row, "views", 1);
        return o;
    }

    /** The value of a text part of a multipart body, or null. */
    private static String part(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** How many users follow this one. */
    private int followers(String userId) {
        int n = 0;
        synchronized (store) {
            for (Set<String> followed : store.follows.values()) {
                if (followed.contains(userId)) n++;
            }
        }
        return n;
    }

    /** The user's read mark of a notice category (MessageContent's msgType), or null. */
    private JsonObject readMark(JsonObject u, int msgType) {
        for (JsonObject row : store.where("notice_reads", "uid", str(u, "id"))) {
            if (num(row, "msg_type") == msgType) {
                return row;
            }
        }
        return null;
    }

    /** Whether the user read the notice category at or after the notice's time (readKind times every mark). */
    private boolean noticeRead(JsonObject u, int msgType, String time) {
        JsonObject mark = readMark(u, msgType);
        return mark != null && (time == null || time.compareTo(str(mark, "time")) <= 0);
    }

    /** Records that the user read a notice kind (MessageContent's msgType) now, and hands the user on. */
    private JsonObject readKind(JsonObject u, int msgType) {
        synchronized (store) {
            JsonObject mark = readMark(u, msgType);
            if (mark == null) {
                mark = store.insert("notice_reads", obj("uid", str(u, "id"), "msg_type", msgType));
            }
            mark.addProperty("time", now());
        }
        return u;
    }

    /** What a visitor (user or device) answered about a help-centre problem: 1 solved, 2 not. */
    private JsonObject problemSolve(String problemId, String visitor) {
        for (JsonObject row : store.where("problem_solves", "problem_id", problemId)) {
            if (visitor.equals(str(row, "visitor"))) {
                return row;
            }
        }
        return null;
    }

    private void currentAppRoutes() {
        // --- start-up (splash)
        route("appapi/startup/get", c -> bare((JsonObject) store.config("splash")));
        route("appapi/user/agreementSetting", c -> store.config("agreement"));
        route("appapi/startup/getImage", c -> bare(obj("image", store.config("default_image"))));
        route("appapi/startup/getColor", c -> bare(obj("is_color", store.config("is_color"))));
        route("appapi/reward/config", c -> env(store.config("reward_config")));
        route("appapi/version/get", c -> env(store.config("version")));
        route("appapi/startup/edition", c -> bare(obj("edition", store.config("edition"))));
        route("appapi/startup/lable", c -> env(array(store.table("hot_words"))));
        route("appapi/adv/getLeftList", c -> env(array(store.where("advs", "position", "left"))));
        route("appapi/adv/getRight", c -> env(adv("right", c.get("chan_id"))));
        route("appapi/adv/getAutoDown", c -> env(adv("down", null)));
        route("appapi/adv/getTan", c -> env(adv("tan", c.get("chan_id"))));
        route("appapi/adv/advViewAdd", c -> {
            JsonObject a = store.find("advs", "id", c.get("id"));
            if (a == null) {
                JsonObject splash = (JsonObject) store.config("splash");
                if (splash == null || !c.get("id").equals(str(splash, "id"))) {
                    return fail(1, "广告不存在");
                }
            } else {
                store.bump(a, "views", 1);
            }
            return env(null);
        });

        // --- home: channels and their cards
        route("appapi/channel/getList", c -> {
            List<JsonObject> all = new ArrayList<>(store.table("channels"));
            all.sort(Comparator.comparingLong(ch -> num(ch, "order")));
            String[] chosen;
            synchronized (store) {
                chosen = store.customChannels.get(visitor(c));
            }
            JsonArray show = new JsonArray();
            JsonArray hide = new JsonArray();
            if (chosen == null) {
                for (JsonObject ch : all) {
                    (num(ch, "show") == 0 ? hide : show).add(ch.deepCopy());
                }
            } else {
                for (String id : chosen[0].split(",")) {
                    JsonObject ch = store.find("channels", "id", id);
                    if (ch != null) show.add(ch.deepCopy());
                }
                for (String id : chosen[1].split(",")) {
                    JsonObject ch = store.find("channels", "id", id);
                    if (ch != null) hide.add(ch.deepCopy());
                }
            }
            return bare(obj("all", array(all), "custom", show.deepCopy(), "show", show, "hide", hide));
        });
        route("appapi/channel/updateCustom", c -> {
            for (String id : (c.get("chan_ids") + "," + c.get("hide_chan_ids")).split(",")) {
                if (!id.isEmpty() && store.find("channels", "id", id) == null) {
                    return fail(1, "栏目不存在: " + id);
                }
            }
            if (c.get("chan_ids").isEmpty()) {
                return fail(1, "至少保留一个栏目");
            }
            synchronized (store) {
                store.customChannels.put(visitor(c), new String[]{c.get("chan_ids"), c.get("hide_chan_ids")});
            }
            return env(null);
        });
        route("appapi/channel/getContentList", c -> {
            String chan = c.get("chan_id");
            if (store.find("channels", "id", chan) == null) {
                return fail(1, "栏目不存在");
            }
            JsonObject o = bare(obj("data", cards(page(channelCards(chan), c.intOf("page", 1), c.intOf("pcount", 10)))));
            JsonObject a = adv("list", chan);
            o.add("adv", a == null ? JsonNull.INSTANCE : a);
            return o;
        });
        Route groupPage = c -> {
            String id = c.get("id");
            List<JsonObject> rows = store.where("cards", "group_id", id);
            if (rows.isEmpty()) {
                rows = channelCards(id);
            }
            int size = c.intOf("pcount", 4);
            int page = c.intOf("page", 1);
            if (c.path.endsWith("getContentChangeList") && !rows.isEmpty()) {
                // "换一换" goes round: past the last page it starts again from the first.
                int pages = (rows.size() + size - 1) / size;
                page = (page - 1) % pages + 1;
            }
            JsonObject group = store.find("cards", "id", id);
            if (c.path.endsWith("getContentListPage") && page > 1 && group != null && num(group, "page_size") > 0) {
                // The group card listed its first page_size cards; later pages of pcount follow them.
                int from = (int) num(group, "page_size") + (page - 2) * size;
                return env(cards(from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size))));
            }
            return env(cards(page(rows, page, size)));
        };
        route("appapi/channel/getContentListPage", groupPage);
        route("appapi/channel/getContentChangeList", groupPage);
        route("appapi/channel/anchorMore", groupPage);
        route("appapi/channel/addView", c -> {
            // A channel's page view (the home page sends the channel's id), or a card's.
            JsonObject row = store.find(store.find("channels", "id", c.get("id")) != null ? "channels" : "cards", "id", c.get("id"));
            if (row == null) {
                return fail(1, "内容不存在");
            }
            store.bump(row, "views", 1);
            return env(null);
        });

        // --- search: rows of a type whose title (or text) holds the keyword
        route("appapi/startup/Medialable", c -> env(mediaAccounts(null, c)));
        route("appapi/news/search", c -> {
            List<JsonObject> hits = matching("cards", c.get("keyword"), "title");
            hits.addAll(matching("live_items", c.get("keyword"), "title"));
            hits.removeIf(row -> !c.get("modelid").isEmpty() && !c.get("modelid").equals(str(row, "modelid")));
            return env(array(page(hits, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("appapi/shortvideo/search", c -> env(array(page(approved(matching("short_videos", c.get("word"), "title", "content")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/we-media/search", c -> env(mediaAccounts(c.get("keyword"), c)));
        route("appapi/activity/search", c -> env(array(page(matching("activities", c.get("keyword"), "title"),
                c.intOf("page", 1), c.intOf("pcount", 10)))));

        // --- live tab
        route("appapi/tv/getLiveCateList", c -> env(array(store.table("live_cates"))));
        route("appapi/tv/getLiveBannerList", c -> env(array(store.table("live_banners"))));
        route("appapi/tv/getLiveContentList", c -> env(array(page(store.where("live_items", "catid", c.get("catid")),
                c.intOf("page", 1), c.intOf("pcount", 20)))));

        // --- live room: the broadcast of a live item, by its id (cid)
        Route invitation = c -> {
            JsonObject live = store.find("live_items", "live_id", c.get("cid"));
            if (live == null) {
                return fail(11, "直播不存在");
            }
            String code = str(live, "invitation_code");
            boolean needCode = code != null && !code.isEmpty();
            if (needCode && !c.get("code").isEmpty() && !c.get("code").equals(code)) {
                return fail(1, "邀请码错误");
            }
            return bare(obj("is_invitation", needCode && c.get("code").isEmpty() ? 1 : 0));
        };
        route("appapi/broadcast/broadcastCode", invitation);
        route("appapi/broadcast/broadcastGetCode", invitation);
        route("appapi/broadcast/getNewInternetLive", c -> {
            JsonObject live = store.find("live_items", "live_id", c.get("cid"));
            if (live == null) {
                return fail(13, "直播不存在");
            }
            JsonObject o = live.deepCopy();
            o.remove("invitation_code");
            o.addProperty("id", num(live, "live_id"));
            o.addProperty("comments", store.where("comments", "cid", c.get("cid")).size());
            // The room's own parts (live_rooms: its tabs and state) and the user's reservation.
            JsonObject room = store.find("live_rooms", "live_id", c.get("cid"));
            if (room != null) {
                room.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
                JsonObject me = user(c);
                o.addProperty("isappo", me != null && !appointments(c.get("cid"), str(me, "id")).isEmpty() ? 1 : 0);
            }
            return env(o);
        });

        // --- short-video tab
        route("appapi/shortvideo/rec", c -> {
            JsonObject me = user(c);
            JsonArray data = new JsonArray();
            for (JsonObject v : page(approved(store.table("short_videos")), c.intOf("page", 1), c.intOf("pcount", 10))) {
                data.add(shortVideoRow(v, me));
            }
            return obj("comment", true, "data", data);
        });
        route("appapi/shortvideo/all", c -> {
            List<JsonObject> videos = approved(store.table("short_videos"));
            long maxId = videos.stream().mapToLong(v -> num(v, "id")).max().orElse(0);
            return bare(obj("data", obj("video", array(page(videos, c.intOf("page", 1), c.intOf("pcount", 10))), "tag", new JsonArray()),
                    "rec", new JsonArray(), "max_id", maxId));
        });
        route("appapi/shortvideo/follow", c -> {
            JsonObject me = user(c);
            Set<String> followed = me == null ? Collections.emptySet() : store.set(store.follows, str(me, "id"));
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : approved(store.table("short_videos"))) {
                if (followed.contains(str(v.getAsJsonObject("user"), "userid"))) videos.add(v);
            }
            return bare(obj("data", array(page(videos, c.intOf("page", 1), c.intOf("pcount", 10))), "rec", new JsonArray()));
        });
        route("appapi/user/addfollow", c -> {
            JsonObject u = needUser(c);
            if (store.find("users", "id", c.get("f_uid")) == null || c.get("f_uid").equals(str(u, "id"))) {
                return fail(1, "用户不存在");
            }
            if (store.set(store.follows, str(u, "id")).add(c.get("f_uid"))) {
                store.insert("follow_logs", obj("uid", str(u, "id"), "f_uid", c.get("f_uid"), "created", now()));
            }
            return env(null);
        });
        route("appapi/user/delfollow", c -> {
            JsonObject u = needUser(c);
            return store.set(store.follows, str(u, "id")).remove(c.get("f_uid")) ? env(null) : fail(1, "未关注");
        });
        route("appapi/shortvideo/play", c -> {
            JsonObject v = store.find("short_videos", "id", c.get("id"));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            store.bump(v, "views", 1);
            return env(null);
        });
        // A view of a short video; the answer is its share page.
        route("appapi/shortvideo/video", c -> {
            JsonObject v = store.find("short_videos", "id", c.get("id"));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            store.bump(v, "views", 1);
            return bare(obj("url", "{base}h5/shortvideo/" + str(v, "id")));
        });

        // --- TV tab
        route("appapi/tv/getFkList", c -> {
            List<JsonObject> groups = c.get("catid").isEmpty() ? store.table("tv_4k")
                    : store.where("tv_4k", "catid", c.get("catid"));
            return bare(obj("sum", groups.size(),
                    "data", array(page(groups, c.intOf("page", 1), c.intOf("pcount", 20))),
                    "cate", array(store.table("tv_library_cates"))));
        });
        route("appapi/tv/getFilmCate", c -> env(array(store.table("tv_library_cates"))));
        route("appapi/tv/getFilmContent", c -> {
            // catids: the chosen category of each filter row, "0" where none is chosen.
            List<String> chosen = new ArrayList<>(List.of(c.get("catids").split(",")));
            chosen.removeIf(id -> id.isEmpty() || id.equals("0"));
            List<JsonObject> items = new ArrayList<>(store.table("tv_library_items"));
            items.removeIf(item -> !chosen.isEmpty() && !chosen.contains(str(item, "catid")));
            return env(array(page(items, c.intOf("page", 1), c.intOf("pcount", 20))));
        });

        // --- sign-in
        route("appapi/user/photoGet", c -> {
            String code = store.newDigits(4);
            synchronized (store) {
                store.imageCodes.put(c.get("devID"), code);
            }
            return obj("code", Base64.getEncoder().encodeToString(picture(code, 120, 48, code)));
        });
        route("appapi/user/smsCodeSend", c -> {
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null) {
                return fail(2, "该手机号未注册");
            }
            if ("1".equals(c.get("status"))) {
                // First step: the number is registered; an image code is needed before the SMS.
                return env(obj("sessionid", ""));
            }
            checkImageCode(c);
            return env(obj("sessionid", store.sendSms(c.get("phone"))));
        });
        route("appapi/user/sendCodeSMS", c -> {
            if (c.get("phone").length() != 11) {
                return fail(3, "手机号格式不正确");
            }
            checkImageCode(c);
            return env(obj("sessionid", store.sendSms(c.get("phone"))));
        });
        route("appapi/user/smsLogin", c -> {
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null) {
                return fail(2, "该手机号未注册");
            }
            String codeSession = c.p.containsKey("code_sessionid") ? c.get("code_sessionid")
                    : store.smsSessionFor(c.get("phone"), c.get("code"));
            if (!store.checkSms(codeSession, c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            return signIn(u);
        });
        route("appapi/user/userlogin", c -> {
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null || !c.get("pwd").equals(str(u, "password"))) {
                return fail(3, "手机号或密码错误");
            }
            return signIn(u);
        });
        route("appapi/user/userloginWithSms", c -> {
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null || !c.get("pwd").equals(str(u, "password"))) {
                return fail(3, "手机号或密码错误");
            }
            if (!store.checkSms(c.get("code_sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            return signIn(u);
        });
        route("appapi/user/register", c -> {
            if (store.find("users", "phone", c.get("phone")) != null) {
                return fail(2, "该手机号已注册");
            }
            if (!store.checkSms(c.get("sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            if (c.get("pwd").length() < 6) {
                return fail(3, "密码至少6位");
            }
            JsonObject u = store.insert("users", obj("phone", c.get("phone"), "password", c.get("pwd"),
                    "nickname", c.get("nickname").isEmpty() ? "用户" + c.get("phone").substring(7) : c.get("nickname"),
                    "gender", c.get("gender"), "image", "{base}static/avatar.png", "coin_num", "0", "score", 0, "level", "1",
                    "createTime", now()));
            return signIn(u);
        });
        route("appapi/user/logout", c -> {
            needUser(c);
            synchronized (store) {
                store.sessions.remove(c.get("sessionid"));
            }
            return env(null);
        });
        // Teen mode, asked for on every sign-in: off unless the user's row turns it on.
        route("appapi/user/indulgeOpen", c -> {
            JsonObject u = user(c);
            return env(obj("indulge", obj("is_open_indulge", u != null && "1".equals(str(u, "indulge_open")),
                    "indulge_time", num(u, "indulge_time"), "url", ""), "time", array(store.table("indulge_times"))));
        });
        // The inviter's code is filled in once; one's own or an unknown code is refused.
        route("appapi/user/updateInvitation", c -> {
            JsonObject u = needUser(c);
            JsonObject inviter = store.find("users", "invitation_code", c.get("invitation_code"));
            if (str(u, "pid_invitation_code") != null) {
                return fail(1, "已填写过邀请码");
            }
            if (inviter == null || inviter == u) {
                return fail(1, "邀请码无效");
            }
            synchronized (store) {
                u.addProperty("pid_invitation_code", str(inviter, "invitation_code"));
            }
            // Both sides get the invite's points, each with a score log row (type 6: an invite).
            long give = store.config("invite_score").getAsLong();
            for (JsonObject[] side : new JsonObject[][]{{u, inviter}, {inviter, u}}) {
                store.bump(side[0], "score", give);
                store.insert("score_logs", obj("uid", num(side[0], "id"), "msg", (side[0] == u ? "填写邀请码：" : "邀请好友：")
                        + str(side[1], "nickname"), "date", now().substring(0, 10), "created", now(), "score", give, "type", 6, "add", 1));
            }
            JsonObject ok = env(null);
            ok.addProperty("error_msg", "邀请成功");
            return ok;
        });
        // The columns of the likes page and a page of what the user liked (of a type).
        route("appapi/love/getColumnsList", c -> bare(obj("list", store.config("content_columns"))));
        route("appapi/love/getLoveList", c -> env(array(page(kept(store.loves, needUser(c), c.get("type")),
                c.intOf("page", 1), c.intOf("pcount", 20)))));
        route("appapi/user/Personal", c -> {
            JsonObject me = signedIn(c);
            JsonObject u = c.get("uid").isEmpty() ? me : store.find("users", "id", c.get("uid"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            boolean own = u == me;
            JsonObject out = userOut(u, own ? c.get("sessionid") : null);
            out.addProperty("follow", store.set(store.follows, str(me, "id")).contains(str(u, "id")));
            out.addProperty("fens", followers(str(u, "id")));
            out.addProperty("focus", store.set(store.follows, str(u, "id")).size());
            return bare(obj("is_own", own, "user", out, "is_invite_prize", "1", "score_url", ""));
        });
        route("appapi/user/invite", c -> {
            JsonObject u = needUser(c);
            return env(obj("invitation_code", str(u, "invitation_code"), "title", "邀请好友",
                    "content", "邀请好友注册得积分", "url", "{base}invite?code=" + str(u, "invitation_code"),
                    "share_description", "填写好友的邀请码，双方各得" + store.config("invite_score") + "积分", "pid_invitation_code", str(u, "pid_invitation_code")));
        });
        route("appapi/Notice/index", c -> {
            JsonObject u = needUser(c);
            JsonObject summary = new JsonObject();
            List<JsonObject> notices = store.table("system_notices");
            if (!notices.isEmpty()) {
                JsonObject latest = notices.get(notices.size() - 1).deepCopy();
                latest.addProperty("is_read", noticeRead(u, 7, str(latest, "create_time")) ? 1 : 0);
                summary.add("notice", latest);
            }
            // The newest fan, like and comment, each unread until its list (msgType 2, 4, 5) is read after it.
            List<JsonObject> fans = fans(str(u, "id"));
            if (!fans.isEmpty()) {
                summary.add("my_fans", obj("name", str(fans.get(0), "name"), "create_time", str(fans.get(0), "date"), "is_read", noticeRead(u, 2, str(fans.get(0), "date")) ? 1 : 0));
            }
            List<JsonObject> loves = loveNotices(str(u, "id"));
            if (!loves.isEmpty()) {
                JsonObject on = loves.get(0).getAsJsonObject("content");
                summary.add("love", obj("msg", str(loves.get(0).getAsJsonObject("user"), "name") + "赞了：" + str(on, "content"),
                        "create_time", str(loves.get(0), "date"), "is_read", noticeRead(u, 4, str(loves.get(0), "date")) ? 1 : 0));
            }
            List<JsonObject> comments = commentNotices(str(u, "id"));
            if (!comments.isEmpty()) {
                summary.add("comment", obj("msg", str(comments.get(0).getAsJsonObject("user"), "name") + "：" + str(comments.get(0), "msg"),
                        "create_time", str(comments.get(0), "date"), "is_read", noticeRead(u, 5, str(comments.get(0), "date")) ? 1 : 0));
            }
            // 私信: the newest letter to or from the user, unread while a letter to them is.
            JsonObject letter = obj("msg", "", "create_time", "", "is_read", 1);
            for (JsonObject row : store.table("letters")) {
                boolean toMe = str(u, "id").equals(str(row, "to_uid"));
                if (toMe || str(u, "id").equals(str(row, "from_uid"))) {
                    letter.addProperty("msg", str(row, "content"));
                    letter.addProperty("create_time", str(row, "create_time"));
                }
                if (toMe && num(row, "is_read") == 0) {
                    letter.addProperty("is_read", 0);
                }
            }
            summary.add("letter", letter);
            newestNotices(u, summary);
            return bare(summary);
        });
        route("appapi/Notice/notice", c -> {
            // Reading the system notices reads the category.
            readKind(needUser(c), 7);
            return env(array(page(newestFirst(store.table("system_notices")), c.intOf("p", 1), c.intOf("pcount", 20))));
        });
        route("appapi/Notice/noticeRead", c -> {
            readKind(needUser(c), c.intOf("id", 0));
            return env(null);
        });
        route("teamwork/user/login", c -> {
            JsonObject e = store.find("editors", "username", c.get("username"));
            if (e == null || !c.get("password").equals(str(e, "password"))) {
                return fail(3, "账号或密码错误");
            }
            String sessionid = store.newSecret(32);
            synchronized (store) {
                store.editorSessions.put(sessionid, str(e, "id"));
            }
            JsonObject o = e.deepCopy();
            o.remove("password");
            o.addProperty("sessionid", sessionid);
            o.addProperty("userid", num(e, "id"));
            return env(o);
        });

        // --- content: detail, comments, likes, favourites
        route("appapi/news/get", c -> {
            // NewsPageActivity sends the id as a field without a name.
            JsonObject row = store.find("cards", "id", c.p.containsKey("id") ? c.get("id") : c.p.containsKey("cid") ? c.get("cid") : c.get(""));
            return row == null ? fail(1, "内容不存在") : env(detail(row, c));
        });
        route("appapi/video/get", c -> {
            JsonObject row = store.find("cards", "id", c.get("cid"));
            if (row == null) {
                row = store.find("tv_library_items", "id", c.get("cid"));
            }
            if (row == null || !"4".equals(str(row, "modelid"))) {
                return fail(1, "视频不存在");
            }
            // a single video is its own one episode
            JsonObject o = detail(row, c);
            o.addProperty("viewsUser", str(row, "views"));
            o.addProperty("is_follow", user(c) != null && store.set(store.follows, str(user(c), "id")).contains(owner(row)) ? 1 : 0);
            o.add("extend", obj("vid", str(row, "id"), "title", str(row, "title"), "video", str(row, "video_url"),
                    "thumb", str(row, "video_img"), "duration", str(row, "duration")));
            // 热门推荐, whose first the end card offers as 下一个: the channel's other videos, the most watched first
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject v : store.where("cards", "chan_id", str(row, "chan_id"))) {
                if (v != row && "4".equals(str(v, "modelid"))) {
                    others.add(v);
                }
            }
            others.sort(Comparator.comparingLong(v -> -num(v, "views")));
            JsonArray recom = new JsonArray();
            for (JsonObject v : others) {
                recom.add(obj("modelid", num(v, "modelid"), "contentid", num(v, "id"), "title", str(v, "title"),
                        "image", str(v, "video_img"), "thumb", str(v, "video_img"), "duration", str(v, "duration"),
                        "share_url", str(v, "share_url"), "tag", new JsonArray()));
            }
            o.add("recom", recom);
            // The tips the video page gave it (reward/add type 6): how many, and the givers' pictures, the latest giver first.
            List<JsonObject> tips = tips(str(row, "id"), "6");
            o.addProperty("reward_count", String.valueOf(tips.size()));
            o.add("reward_user", givers(tips));
            return env(o);
        });
        route("appapi/comment/getList", c -> {
            JsonObject me = user(c);
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject row : store.where("comments", "cid", c.get("cid"))) {
                if (num(row, "pid") == 0 && (c.get("type").isEmpty() || c.get("type").equals(str(row, "type")))) {
                    top.add(row);
                }
            }
            Collections.reverse(top); // newest first
            JsonArray data = new JsonArray();
            for (JsonObject row : page(top, c.intOf("page", 1), c.intOf("pcount", 20))) {
                data.add(commentOut(row, me));
            }
            return obj("total", top.size(), "data", data);
        });
        route("appapi/comment/add", c -> {
            JsonObject target = content(c.get("cid"));
            // Signed out, a comment is taken only where the content lets visitors comment.
            JsonObject u = c.get("sessionid").isEmpty() && target != null && num(target, "comment_tourist") == 1
                    ? null : needUser(c);
            if (c.get("content").isEmpty()) {
                return fail(1, "评论内容不能为空");
            }
            if (target == null) {
                return fail(1, "内容不存在");
            }
            String pid = c.get("replyId").isEmpty() ? c.get("pid") : c.get("replyId");
            store.insert("comments", obj("cid", c.get("cid"), "type", c.intOf("type", 0),
                    "content", c.get("content"), "pid", pid.isEmpty() ? 0 : Long.parseLong(pid),
                    "create_uid", u == null ? 0 : num(u, "id"), "user_name", u == null ? c.get("userName") : str(u, "nickname"),
                    "create_time", now(), "loves", 0));
            if (shortVideo(target)) {
                store.bump(target, "comment", 1);
            }
            return env(obj("content", c.get("content"), "type", c.intOf("type", 0), "status", 1, "msg", "评论成功"));
        });
        route("appapi/comment/del", c -> {
            JsonObject u = needUser(c);
            JsonObject row = store.find("comments", "id", c.get("id"));
            if (row == null || !str(u, "id").equals(str(row, "create_uid"))) {
                return fail(1, "只能删除自己的评论");
            }
            store.delete("comments", row);
            JsonObject target = content(str(row, "cid"));
            if (shortVideo(target)) {
                store.bump(target, "comment", -1);
            }
            return env(null);
        });
        route("appapi/love/add", c -> {
            JsonObject u = needUser(c);
            // A comment's like is type 3 with the comment's id (CommentListActivity sends the id alone).
            boolean ofComment = c.get("type").equals("3") || c.get("cid").isEmpty();
            String cid = c.get("cid").isEmpty() ? c.get("id") : c.get("cid");
            JsonObject row = ofComment ? store.find("comments", "id", cid) : content(cid);
            if (row == null) {
                return fail(1, "内容不存在");
            }
            // A photo post's like (type 6) is the one its praise list shows, counted from the likes.
            boolean ofPost = c.get("type").equals("6") && row == store.find("space_posts", "id", cid);
            String type = ofComment ? "comment" : ofPost ? "space" : c.get("type");
            Set<String> mine = store.set(store.loves, str(u, "id"));
            // A second like takes the first back.
            boolean added = mine.add(type + ":" + cid);
            if (added) {
                store.insert("love_logs", obj("uid", str(u, "id"), "type", type, "cid", cid, "created", now()));
            } else {
                mine.remove(type + ":" + cid);
                store.table("love_logs").removeIf(l -> str(u, "id").equals(str(l, "uid")) && type.equals(str(l, "type")) && cid.equals(str(l, "cid")));
            }
            if (!ofPost) {
                store.bump(row, row.has("like") ? "like" : "loves", added ? 1 : -1);
            }
            return env(null);
        });
        route("appapi/fav/add", c -> {
            JsonObject u = needUser(c);
            if (content(c.get("cid")) == null) {
                return fail(1, "内容不存在");
            }
            store.set(store.favs, str(u, "id")).add(c.get("type") + ":" + c.get("cid"));
            return env(null);
        });
        route("appapi/fav/del", c -> {
            JsonObject u = needUser(c);
            Set<String> favs = store.set(store.favs, str(u, "id"));
            boolean removed = favs.remove(c.get("type") + ":" + c.get("cid"))
                    || favs.removeIf(k -> k.endsWith(":" + c.get("cid")));
            return removed ? env(null) : fail(1, "未收藏");
        });
        route("appapi/fav/getList", c -> {
            JsonObject u = needUser(c);
            if (!c.p.containsKey("type")) {
                // Asked with no type: the columns of the favourites page.
                return bare(obj("cate", store.config("content_columns"), "data", new JsonArray()));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String k : store.set(store.favs, str(u, "id"))) {
                String[] typeAndId = k.split(":", 2);
                if (c.get("type").isEmpty() || c.get("type").equals(typeAndId[0])) {
                    JsonObject row = content(typeAndId[1]);
                    if (row != null) rows.add(typeAndId[0].equals("305") ? askKept(row) : row);
                }
            }
            return env(array(page(rows, c.intOf("page", 1), c.intOf("pcount", 20))));
        });

        // --- media accounts (we-media): users with a we_media_cat, followed through user/addfollow
        route("appapi/we-media/list", c -> {
            List<JsonObject> cates = store.table("we_media_cates");
            String catid = c.get("catid").isEmpty() || c.get("catid").equals("0")
                    ? (cates.isEmpty() ? "" : str(cates.get(0), "catid")) : c.get("catid");
            JsonObject me = user(c);
            Set<String> followed = me == null ? Collections.emptySet() : store.set(store.follows, str(me, "id"));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(store.where("users", "we_media_cat", catid), c.intOf("page", 1), c.intOf("pcount", 20))) {
                data.add(obj("userid", str(a, "id"), "photo", str(a, "image"), "nickname", str(a, "nickname"),
                        "number", followers(str(a, "id")), "tips", 2, "is_follow", followed.contains(str(a, "id")) ? 1 : 0));
            }
            return bare(obj("catid", catid, "category", array(cates), "data", data));
        });
        route("appapi/we-media/mySubscribe", c -> {
            JsonObject u = needUser(c);
            JsonArray data = new JsonArray();
            for (String id : store.set(store.follows, str(u, "id"))) {
                JsonObject a = store.find("users", "id", id);
                if (a != null) {
                    data.add(obj("id", num(a, "id"), "name", str(a, "nickname"), "image", str(a, "image"),
                            "fans_num", followers(id), "tips", a.has("we_media_cat") ? "2" : "", "type", "1"));
                }
            }
            return bare(obj("count", data.size(), "data", data));
        });
        route("appapi/we-media/concern", c -> {
            JsonObject u = needUser(c);
            Set<String> followed = store.set(store.follows, str(u, "id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("we_media_contents")) {
                if (followed.contains(str(row, "uid"))) rows.add(row);
            }
            return env(array(page(rows, c.intOf("page", 1), c.intOf("pcount", 20))));
        });

        // --- help centre (problems and their types), feedback and complaints
        route("appapi/problem/getHotList", c -> env(array(page(store.where("problems", "is_push", "1"),
                c.intOf("page", 1), c.intOf("pcount", 20)))));
        route("appapi/problem/getTypeList", c -> env(array(page(store.table("problem_types"),
                c.intOf("page", 1), c.intOf("pcount", 20)))));
        route("appapi/problem/getTypeContent", c -> env(array(page(store.where("problems", "type_id", c.get("type_id")),
                c.intOf("page", 1), c.intOf("pcount", 20)))));
        route("appapi/problem/detail", c -> {
            JsonObject row = store.find("problems", "id", c.get("id"));
            if (row == null) {
                return fail(1, "问题不存在");
            }
            JsonObject o = row.deepCopy();
            JsonObject type = store.find("problem_types", "type_id", str(row, "type_id"));
            o.addProperty("type_name", type == null ? "" : str(type, "name"));
            o.addProperty("share_url", "{base}h5/problem/" + str(row, "id"));
            JsonObject solve = problemSolve(str(row, "id"), visitor(c));
            o.addProperty("is_solve", solve == null ? 0 : num(solve, "type"));
            return env(o);
        });
        route("appapi/problem/doSolve", c -> {
            if (store.find("problems", "id", c.get("id")) == null) {
                return fail(1, "问题不存在");
            }
            if (!c.get("type").equals("1") && !c.get("type").equals("2")) {
                return fail(1, "参数错误");
            }
            JsonObject solve = problemSolve(c.get("id"), visitor(c));
            if (solve != null) {
                store.delete("problem_solves", solve);
            }
            store.insert("problem_solves", obj("problem_id", c.get("id"), "visitor", visitor(c), "type", c.intOf("type", 0)));
            return env(null);
        });
        route("appapi/user/feedbackDefault", c -> bare(obj("data", store.config("feedback_hint"))));
        route("appapi/user/feedbackAdd", c -> {
            JsonObject u = needUser(c);
            if (c.get("advise").isEmpty()) {
                return fail(1, "反馈内容不能为空");
            }
            store.insert("feedbacks", obj("uid", str(u, "id"), "phone", c.get("phone"), "advise", c.get("advise"), "created", now()));
            return env(null);
        });
        route("appapi/common/upload", c -> {
            JsonObject up = upload(c);
            String url = "{base}static/upload" + str(up, "id") + ".png";
            return env(obj("url", url, "width", 320, "height", 180, "thumb", array(List.of(obj("url", url)))));
        });
        route("appapi/complain/index", c -> env(store.config("complain_reasons")));
        route("appapi/complain/add", c -> {
            JsonObject u = needUser(c);
            if (c.get("chk_value").isEmpty() || c.get("cid").isEmpty()) {
                return fail(1, "请选择举报原因");
            }
            store.insert("complaints", obj("uid", str(u, "id"), "type", c.get("type"), "cid", c.get("cid"),
                    "chk_value", c.get("chk_value"), "content", c.get("content"), "imgs", c.get("imgs"), "created", now()));
            return env(null);
        });

        // --- tips and payments: orders stay unpaid, gifts need the balance
        route("appapi/reward/gift", c -> {
            JsonObject u = user(c);
            // type 1 lists the coin gifts with the coin balance, type 2 the score gifts (a gift of type 2) with the score.
            boolean score = c.get("type").equals("2");
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject g : store.table("gifts")) {
                if (score == scoreGift(g)) {
                    gifts.add(g);
                }
            }
            return env(obj("wealth", u == null ? "0" : String.valueOf(num(u, score ? "score" : "coin_num")), "gifts", array(gifts)));
        });
        route("appapi/reward/wealth", c -> env(obj("coin", String.valueOf(num(needUser(c), c.get("type").equals("2") ? "score" : "coin_num")))));
        route("appapi/reward/recharge", c -> env(obj("remain", num(needUser(c), "coin_num"), "agreement", "",
                "coins", array(store.table("recharge_items")))));
        route("appapi/reward/order", c -> {
            JsonObject u = needUser(c);
            String item = c.p.containsKey("id") ? c.get("id") : c.get("");
            if (store.find("recharge_items", "id", item) == null) {
                return fail(1, "充值项不存在");
            }
            JsonObject order = store.insert("orders", obj("uid", str(u, "id"), "item", item,
                    "pay_type", c.get("type"), "status", "unpaid", "created", now()));
            // No payment service stands behind the order: it stays unpaid.
            return bare(obj("str", "order_id=" + str(order, "id")));
        });
        route("appapi/reward/rechargeLog", c -> env(array(store.where("orders", "uid", str(needUser(c), "id")))));
        route("appapi/reward/add", c -> {
            JsonObject u = needUser(c);
            JsonObject gift = store.find("gifts", "id", c.get("gift"));
            if (gift == null) {
                return fail(1, "礼物不存在");
            }
            boolean score = scoreGift(gift);
            long cost = num(gift, "price") * Math.max(1, c.intOf("num", 1));
            if (num(u, score ? "score" : "coin_num") < cost) {
                return fail(1, score ? "积分不足" : "余额不足");
            }
            store.bump(u, score ? "score" : "coin_num", -cost);
            store.insert("rewards", obj("uid", str(u, "id"), "gift", str(gift, "id"), "receiver", c.get("receiver"),
                    "item_id", c.get("item_id"), "type", c.get("type"), "created", now()));
            JsonObject ok = env(null);
            ok.addProperty("error_msg", "已送出" + str(gift, "title"));
            return ok;
        });

        // --- the live-show room server (TCHTTPMgr.requestWithSign posts the room as JSON)
        route("upload_room", c -> {
            JsonObject room;
            try {
                room = JsonParser.parseString(c.body).getAsJsonObject();
            } catch (RuntimeException e) {
                return obj("code", 400, "message", "bad room");
            }
            room.addProperty("created", now());
            store.insert("rooms", room);
            return obj("code", 200, "message", "OK");
        });
    }

    // ---------------------------------------------------------------- telvalix sub-app

    private JsonObject member(Call c) {
        String token = c.headers.containsKey("token") ? c.headers.get("token") : c.get("token");
        String id;
        synchronized (store) {
            id = token == null ? null : store.tokens.get(token);
        }
        return id == null ? null : store.find("members", "userId", id);
    }

    /** The signed-in member; refused with 401 (登录已过期) otherwise. */
    private JsonObject needMember(Call c) {
        JsonObject m = member(c);
        if (m == null) {
            throw new Refused(envelope(401, "登录已过期", null));
        }
        return m;
    }

    private static JsonObject memberOut(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("password");
        return o;
    }

    /** Who owns a content row: its author (create_uid or uid) or, for a short video, its user. */
    private static String owner(JsonObject row) {
        String uid = str(row, "create_uid") != null ? str(row, "create_uid") : str(row, "uid");
        return uid != null || !row.has("user") || !row.get("user").isJsonObject() ? uid : str(row.getAsJsonObject("user"), "userid");
    }

    /** A notice's kind of content (the notice pages' status): 32 a photo post, 105 a tip-off, 101 a question, 110 an answer, 1 the rest. */
    private int noticeStatus(JsonObject row) {
        String id = str(row, "id");
        return row == store.find("space_posts", "id", id) ? 32 : row == store.find("revelations", "id", id) ? 105
                : row == store.find("politics", "id", id) ? 101 : row == store.find("answers", "id", id) ? 110 : 1;
    }

    /** A user as the notice pages show one (message.User). */
    private static JsonObject noticeUser(JsonObject u) {
        return obj("id", str(u, "id"), "name", str(u, "nickname"), "gender", str(u, "gender"), "level", str(u, "level"),
                "image", str(u, "image"), "tips", num(u, "tips"));
    }

    /** What a notice is about (message.Content): a content row or a comment. */
    private static JsonObject noticeContent(JsonObject row) {
        String text = str(row, "content") != null ? str(row, "content") : str(row, "title");
        return obj("id", num(row, "id"), "contentid", row.has("cid") ? num(row, "cid") : num(row, "id"), "title",
                str(row, "title") != null ? str(row, "title") : text, "content", text, "modelid", num(row, "modelid"),
                "type", num(row, "type"), "share_url", str(row, "share_url"));
    }

    /** 粉丝: the users following the user, newest first; both = 1 when the user follows back. */
    private List<JsonObject> fans(String me) {
        List<JsonObject> logs = new ArrayList<>(store.where("follow_logs", "f_uid", me));
        Collections.reverse(logs);
        List<JsonObject> rows = new ArrayList<>();
        Set<String> listed = new java.util.HashSet<>();
        for (JsonObject log : logs) {
            JsonObject fan = store.find("users", "id", str(log, "uid"));
            if (fan != null && store.set(store.follows, str(fan, "id")).contains(me) && listed.add(str(fan, "id"))) {
                rows.add(obj("id", num(fan, "id"), "name", str(fan, "nickname"), "level", str(fan, "level"), "gender", str(fan, "gender"),
                        "image", str(fan, "image"), "date", str(log, "created"),
                        "both", store.set(store.follows, me).contains(str(fan, "id")) ? 1 : 0));
            }
        }
        return rows;
    }

    /** 点赞通知: others' likes (love_logs) of the user's comments (status 4) and content, newest first. */
    private List<JsonObject> loveNotices(String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : new ArrayList<>(store.table("love_logs"))) {
            boolean onComment = "comment".equals(str(log, "type"));
            JsonObject row = onComment ? store.find("comments", "id", str(log, "cid")) : content(str(log, "cid"));
            JsonObject liker = store.find("users", "id", str(log, "uid"));
            if (row != null && liker != null && !me.equals(str(liker, "id")) && me.equals(owner(row))) {
                rows.add(obj("date", str(log, "created"), "status", onComment ? 4 : noticeStatus(row),
                        "user", noticeUser(liker), "content", noticeContent(row)));
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** 评论通知: others' replies to the user's comments (status 3) and comments on the user's content, newest first. */
    private List<JsonObject> commentNotices(String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : new ArrayList<>(store.table("comments"))) {
            JsonObject parent = num(row, "pid") == 0 ? null : store.find("comments", "id", str(row, "pid"));
            JsonObject target = content(str(row, "cid"));
            JsonObject author = store.find("users", "id", str(row, "create_uid"));
            boolean reply = parent != null && me.equals(str(parent, "create_uid"));
            if (author != null && !me.equals(str(author, "id"))
                    && (reply || parent == null && target != null && me.equals(owner(target)))) {
                rows.add(obj("id", num(row, "id"), "date", str(row, "create_time"), "status", reply ? 3 : noticeStatus(target),
                        "msg", str(row, "content"), "share_url", str(target, "share_url"), "user", noticeUser(author),
                        "comment", obj("cid", num(row, "cid"), "type", num(row, "type"), "msg", str(reply ? parent : row, "content"),
                                "modelid", num(target, "modelid"), "share_url", str(target, "share_url")),
                        "content", target == null ? null : noticeContent(target)));
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /**
     * 我的 → 粉丝 and 消息's like and comment notices, 添加订阅's 醒目青年 accounts, and what the
     * screens report: a content's error, a share, a read with a reward, a tip's list.
     */
    private void noticeAndReportRoutes() {
        route("appapi/Notice/myFans", c -> env(array(page(fans(str(readKind(needUser(c), 2), "id")), c.intOf("p", 1), c.intOf("pcount", 20)))));
        route("appapi/Notice/love", c -> env(array(page(loveNotices(str(readKind(needUser(c), 4), "id")), c.intOf("p", 1), c.intOf("pcount", 20)))));
        route("appapi/Notice/comment", c -> env(array(page(commentNotices(str(readKind(needUser(c), 5), "id")), c.intOf("p", 1), c.intOf("pcount", 20)))));
        // 我的订阅 (lower-case notice/user): what the followed accounts put out, newest first: type 0 the
        // hosts' live-show rooms, 2 the media accounts' contents, 1 the other accounts' (none is kept).
        route("appapi/notice/user", c -> {
            JsonObject u = needUser(c);
            Set<String> followed = store.set(store.follows, str(u, "id"));
            List<JsonObject> rows = new ArrayList<>();
            if (c.get("type").equals("0")) {
                for (JsonObject room : store.table("live_shows")) {
                    if (followed.contains(str(room, "host_uid"))) {
                        JsonObject item = liveItem(room, u);
                        item.add("show_info", item.remove("live_info"));
                        rows.add(item);
                    }
                }
            } else {
                for (JsonObject row : store.table("we_media_contents")) {
                    JsonObject a = store.find("users", "id", str(row, "uid"));
                    if (a != null && followed.contains(str(a, "id")) && a.has("we_media_cat") == c.get("type").equals("2")) {
                        rows.add(obj("contentid", num(row, "contentid"), "title", str(row, "title"), "modelid", num(row, "modelid"),
                                "image", str(row, "image"), "views", str(row, "views"), "date", str(row, "pub_time"),
                                "published", str(row, "pub_time"), "user_name", str(a, "nickname"), "share_url", str(row, "share_url")));
                    }
                }
            }
            Collections.reverse(rows);
            return env(array(page(rows, c.intOf("p", 1), c.intOf("pcount", 8))));
        });
        // 添加订阅's 醒目青年 (type 4): the accounts of that kind (users' tips), with their followers.
        route("appapi/channel/tipsList", c -> {
            JsonObject me = user(c);
            Set<String> followed = me == null ? Collections.emptySet() : store.set(store.follows, str(me, "id"));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(store.where("users", "tips", c.get("type")), c.intOf("page", 1), c.intOf("pcount", 30))) {
                data.add(obj("userid", num(a, "id"), "nickname", str(a, "nickname"), "sex", num(a, "gender"), "photo", str(a, "image"),
                        "is_follow", followed.contains(str(a, "id")) ? 1 : 0, "follow_number", String.valueOf(followers(str(a, "id")))));
            }
            return env(data);
        });
        // 报错 on a player: kept for the editors with who sent it.
        route("appapi/news/contentError", c -> {
            if (c.get("cid").isEmpty()) {
                return fail(1, "内容不存在");
            }
            JsonObject u = user(c);
            store.insert("content_errors", obj("cid", c.get("cid"), "uid", u == null ? null : str(u, "id"), "created", now()));
            JsonObject ok = env(null);
            ok.addProperty("error_msg", "感谢反馈，已收到！");
            return ok;
        });
        // Shares: a short video's (by id) and an article's (cid, type 1), kept in share_logs.
        route("appapi/shortvideo/share", c -> {
            if (store.find("short_videos", "id", c.get("id")) == null) {
                return fail(1, "视频不存在");
            }
            JsonObject u = user(c);
            store.insert("share_logs", obj("cid", c.get("id"), "type", "shortvideo", "uid", u == null ? null : str(u, "id"), "created", now()));
            return env(null);
        });
        route("appapi/news/addShare", c -> {
            if (content(c.get("cid")) == null) {
                return fail(1, "内容不存在");
            }
            JsonObject u = user(c);
            store.insert("share_logs", obj("cid", c.get("cid"), "type", c.get("type"), "uid", u == null ? null : str(u, "id"), "created", now()));
            return env(null);
        });
        // A read to the end of the card's view_content_prize_second: its view_content_score points, once a day.
        route("appapi/news/viewContent", c -> {
            JsonObject u = needUser(c);
            JsonObject card = store.find("cards", "id", c.get("cid"));
            if (card == null || num(card, "view_content_prize") != 1) {
                return fail(1, "内容不存在");
            }
            String today = now().substring(0, 10);
            for (JsonObject log : store.where("score_logs", "uid", str(u, "id"))) {
                if (num(log, "type") == 7 && today.equals(str(log, "date"))) {
                    return fail(1, "今日浏览奖励已领取");
                }
            }
            store.bump(u, "score", num(card, "view_content_score"));
            store.insert("score_logs", obj("uid", str(u, "id"), "msg", "浏览资讯：" + str(card, "title"), "date", today, "created", now(),
                    "score", num(card, "view_content_score"), "type", 7, "add", 1));
            JsonObject ok = env(null);
            ok.addProperty("error_msg", "浏览奖励" + num(card, "view_content_score") + "积分");
            return ok;
        });
        // The upload signature of 报料, 问吧 and a short video's publishing: the short video's.
        route("appapi/common/getTcSign", c -> routes.get("appapi/shortvideo/signature").handle(c));
        // The tips an item (item_id) was given, of the type asked, newest first, with the givers and gifts;
        // the short-video pages send the item as id, the givers' list under an empty name.
        route("appapi/reward/history", c -> {
            List<JsonObject> given = tips(c.p.containsKey("id") ? c.get("id") : c.get(""), c.get("type"));
            JsonArray list = new JsonArray();
            for (JsonObject r : page(given, c.intOf("page", 1), c.intOf("pcount", 10))) {
                JsonObject giver = store.find("users", "id", str(r, "uid"));
                JsonObject gift = store.find("gifts", "id", str(r, "gift"));
                list.add(obj("id", num(r, "id"), "gid", num(r, "gift"), "create_uid", num(r, "uid"), "item_id", num(r, "item_id"),
                        "type", num(r, "type"), "create_time", str(r, "created"), "total", str(gift, "price"),
                        "user", giver == null ? null : obj("userid", num(giver, "id"), "nickname", str(giver, "nickname"),
                                "level", str(giver, "level"), "tips", num(giver, "tips"), "image", str(giver, "image"), "gender", str(giver, "gender")),
                        "gift", gift == null ? null : gift.deepCopy()));
            }
            return env(obj("num", String.valueOf(given.size()), "list", list));
        });
    }

    /**
     * 消息's settings (its title bar's icon): the notice kinds of notice_settings, listed under start or
     * end as the row says, each on unless the user turned it off; a user's switch is kept in
     * notice_switches (uid, kind, is_enabled).
     */
    private void noticeSettingRoutes() {
        route("appapi/Notice/noticeSet", c -> {
            JsonObject u = needUser(c);
            JsonObject out = obj("start", new JsonArray(), "end", new JsonArray());
            for (JsonObject kind : store.table("notice_settings")) {
                JsonObject mine = noticeSwitch(u, str(kind, "id"));
                out.getAsJsonArray(str(kind, "list")).add(obj("id", num(kind, "id"), "name", str(kind, "name"),
                        "is_enabled", mine == null ? 1 : num(mine, "is_enabled")));
            }
            return env(out);
        });
        route("appapi/Notice/noticeEnabled", c -> {
            JsonObject u = needUser(c);
            if (store.find("notice_settings", "id", c.get("id")) == null || !c.get("isEnabled").matches("[01]")) {
                return fail(1, "参数错误");
            }
            JsonObject mine = noticeSwitch(u, c.get("id"));
            if (mine == null) {
                mine = store.insert("notice_switches", obj("uid", str(u, "id"), "kind", c.get("id")));
            }
            mine.addProperty("is_enabled", c.intOf("isEnabled", 1));
            return env(null);
        });
    }

    private JsonObject noticeSwitch(JsonObject u, String kind) {
        for (JsonObject row : store.where("notice_switches", "uid", str(u, "id"))) {
            if (kind.equals(str(row, "kind"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The staff member's picture-set (saveImage, modelid 2) and video (saveVideo, modelid 4) forms: a
     * new or own editor_contents row with the form's fields, its pictures (images, desc) or its video
     * (video_url, img, duration, video_type) kept as the content's extend, as the video page reads it;
 * a picture set's detail (image) lists its pictures with their descriptions; editImage and editVideo
 * answer a saved one in its form.
     */
    private void staffFormRoutes() {
        route("teamwork/content/saveImage", c -> saveForm(c, 2));
        route("teamwork/content/saveVideo", c -> saveForm(c, 4));
        route("teamwork/content/editImage", this::editForm);
        route("teamwork/content/editVideo", this::editForm);
        // A picture set's detail: its pictures, each with its description.
        route("teamwork/content/image", c -> {
            JsonObject row = ownContent(needEditor(c), c.get("cid"));
            JsonArray pictures = jsonList(str(row, "images"));
            JsonArray notes = jsonList(str(row, "desc"));
            JsonArray extend = new JsonArray();
            for (int i = 0; i < pictures.size(); i++) {
                extend.add(obj("pictureid", i + 1, "contentid", str(row, "id"), "title", str(row, "title"), "sort", i,
                        "image", pictures.get(i).getAsString(), "note", i < notes.size() ? notes.get(i).getAsString() : ""));
            }
            JsonObject o = obj("id", num(row, "id"), "title", str(row, "title"), "desc", str(row, "description"),
                    "image", str(row, "thumb"), "create_time", str(row, "create_time"), "share_url", "{base}h5/teamwork/content/" + str(row, "id"));
            o.add("extend", extend);
            return env(o);
        });
    }

    /**
     * The staff article's pickers and 引用: the main site's columns (category: the content channels,
     * as a flat tree), the watermarks of 更多设置 (editCommonData: video_watermarks, the original
     * source's default), and a published content quoted into a column (ajaxContentQuote) or into a
     * subscription account (mediaContent: the accounts, of a category of getCate if asked;
     * GetMediaCate: an account's columns, we_media_columns; mediaAdd), kept in editor_quotes.
     */
    private void staffQuoteRoutes() {
        route("teamwork/content/category", c -> {
            needEditor(c);
            JsonArray columns = new JsonArray();
            for (JsonObject ch : store.where("channels", "type", "0")) {
                columns.add(obj("id", str(ch, "id"), "catid", num(ch, "id"), "name", str(ch, "name"), "parentid", "0",
                        "subcate", new JsonArray()));
            }
            return env(columns);
        });
        route("teamwork/content/editCommonData", c -> {
            needEditor(c);
            JsonArray marks = new JsonArray();
            for (JsonObject w : store.table("video_watermarks")) {
                marks.add(obj("watermark", num(w, "id"), "name", str(w, "name"), "image", str(w, "image"), "position", str(w, "position")));
            }
            return env(obj("default_watermark", num(store.table("video_sources").get(0), "default_watermark"), "watermark_arr", marks));
        });
        route("teamwork/content/getCate", c -> {
            needEditor(c);
            return env(array(store.table("we_media_cates")));
        });
        route("teamwork/content/mediaContent", c -> {
            needEditor(c);
            JsonArray accounts = new JsonArray();
            for (JsonObject a : store.table("users")) {
                if (a.has("we_media_cat") && (c.intOf("catid", 0) <= 0 || c.get("catid").equals(str(a, "we_media_cat")))) {
                    accounts.add(obj("id", num(a, "id"), "name", str(a, "nickname"), "catid", num(a, "we_media_cat"),
                            "userid", str(a, "id"), "parentid", "0"));
                }
            }
            return env(accounts);
        });
        route("teamwork/content/GetMediaCate", c -> {
            needEditor(c);
            return env(array(page(store.where("we_media_columns", "uid", c.get("id")), c.intOf("page", 1), 20)));
        });
        route("teamwork/content/ajaxContentQuote", c -> {
            JsonObject e = needEditor(c);
            JsonObject content = ownContent(e, c.get("content_id"));
            JsonObject column = store.find("channels", "id", c.get("cate_id"));
            if (column == null || num(column, "type") != 0) {
                return fail(1, "栏目不存在");
            }
            store.insert("editor_quotes", obj("cid", num(content, "id"), "uid", num(e, "id"), "catid", num(column, "id"), "created", now()));
            return env(null);
        });
        route("teamwork/content/mediaAdd", c -> {
            JsonObject e = needEditor(c);
            JsonObject content = ownContent(e, c.get("content_id"));
            JsonObject account = store.find("users", "id", c.get("media_id"));
            JsonObject column = store.find("we_media_columns", "id", c.get("cate_id"));
            if (account == null || !account.has("we_media_cat")
                    || !c.get("cate_id").isEmpty() && (column == null || !str(column, "uid").equals(str(account, "id")))) {
                return fail(1, "订阅号不存在");
            }
            store.insert("editor_quotes", obj("cid", num(content, "id"), "uid", num(e, "id"), "media_id", num(account, "id"),
                    "media_cate_id", column == null ? 0 : num(column, "id"), "created", now()));
            return env(null);
        });
    }

    /** A saved content's place as its forms read it: lon_lat "longitude,latitude", empty without a place. */
    private static void putLonLat(JsonObject row, JsonObject o) {
        String lon = str(row, "lon_value");
        o.addProperty("lon_lat", lon == null || lon.isEmpty() ? "" : lon + "," + str(row, "lat_value"));
    }

    /** A saved picture set or video in its form (editImage, editVideo): the fields saveForm keeps. */
    private JsonElement editForm(Call c) {
        JsonObject row = ownContent(needEditor(c), c.get("id"));
        JsonObject o = row.deepCopy();
        o.addProperty("id", str(row, "id"));
        coverSizes(row, o);
        o.addProperty("source_title", str(row, "source_name"));
        putLonLat(row, o);
        o.remove("content");
        o.remove("desc");
        if (num(row, "modelid") == 2) {
            JsonArray pictures = jsonList(str(row, "images"));
            JsonArray notes = jsonList(str(row, "desc"));
            JsonArray images = new JsonArray();
            for (int i = 0; i < pictures.size(); i++) {
                images.add(obj("pictureid", i + 1, "contentid", str(row, "id"), "sort", i, "image", pictures.get(i).getAsString(),
                        "note", i < notes.size() ? notes.get(i).getAsString() : ""));
            }
            o.add("images", images);
        } else if (row.has("extend")) {
            JsonObject video = row.getAsJsonObject("extend");
            o.remove("extend");
            o.addProperty("video_url", str(video, "video"));
            o.addProperty("video_image", str(video, "thumb"));
            o.addProperty("playtime", str(video, "duration"));
        }
        return env(o);
    }

    /** A saved content's card pictures in its form: the cover in each size the cards use. */
    private static void coverSizes(JsonObject row, JsonObject o) {
        for (String size : new String[]{"thumb_image", "sm_image", "bg_image", "shu_image", "waterfall_image", "double_sm_image"}) {
            if (str(row, size) == null) {
                o.addProperty(size, str(row, "thumb"));
            }
        }
    }

    /** A JSON array kept as text (a form's list field), or an empty one. */
    private static JsonArray jsonList(String text) {
        try {
            JsonElement e = JsonParser.parseString(String.valueOf(text));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException notJson) {
            return new JsonArray();
        }
    }

    /** A staff form's fields into its row: each one the request sends; one it leaves out keeps its stored value ("" on a new row). */
    private static void putSent(JsonObject row, Call c, String... fields) {
        for (String f : fields) {
            if (c.p.containsKey(f) || !row.has(f)) {
                row.addProperty(f, c.get(f));
            }
        }
    }

    private JsonElement saveForm(Call c, int modelid) {
        JsonObject e = needEditor(c);
        if (c.get("title").trim().isEmpty()) {
            return fail(1, "标题不能为空");
        }
        if (modelid == 4 && c.get("video_url").isEmpty()) {
            return fail(1, "请选择视频");
        }
        JsonObject row = c.get("id").isEmpty() ? null : ownContent(e, c.get("id"));
        if (row == null) {
            row = store.insert("editor_contents", obj("uid", num(e, "id"), "modelid", modelid, "create_time", now(), "views", "0"));
        }
        putSent(row, c, "title", "description", "catid", "author", "editor", "source_name", "position", "lon_value",
                "lat_value", "card_image", "allowcomment", "watermark");
        int status = c.intOf("status", 1);
        row.addProperty("status", status);
        row.addProperty("thumb", c.get("thumb_image"));
        row.addProperty("pub_time", status == 6 ? now() : "");
        if (modelid == 2) {
            row.addProperty("images", c.get("images"));
            row.addProperty("desc", c.get("desc"));
        } else {
            row.add("extend", obj("vid", str(row, "id"), "title", c.get("title"), "video", c.get("video_url"),
                    "thumb", c.get("img"), "duration", c.get("duration"), "video_type", c.get("video_type")));
        }
        JsonObject ok = env(null);
        ok.addProperty("msg", status == 6 ? "发布成功" : "保存成功");
        return ok;
    }

    private void subAppRoutes() {
        route("sub:bootPage/result", c -> envelope(200, "success",
                array(List.of(obj("imageList", array(store.table("sub_boot_images")))))));
        route("sub:validateCode/send", c -> {
            if (c.get("mobile").length() != 11) {
                return envelope(400, "手机号格式不正确", null);
            }
            return envelope(200, "success", obj("serialCode", store.sendSms(c.get("mobile"))));
        });
        // A code login of a number that no member has registers it (the sub-app has no other sign-up).
        route("sub:member/loginWithCheckCode", c -> {
            if (!store.checkSms(c.get("checkCodeKeyId"), c.get("mobile"), c.get("checkCode"))) {
                return envelope(400, "验证码错误", null);
            }
            JsonObject m = store.find("members", "mobile", c.get("mobile"));
            return envelope(200, "success", obj("token", memberToken(m != null ? m : newMember(c.get("mobile"), null, null))));
        });
        route("sub:member/getMemberInfo", c -> {
            JsonObject m = member(c);
            return m == null ? envelope(401, "登录已过期", null) : envelope(200, "success", memberOut(m));
        });
        route("sub:system/getVersion", c -> envelope(200, "success", array(store.table("sub_versions"))));
        route("sub:news/channelList", c -> envelope(200, "success", array(store.where("sub_channels", "level", "1"))));
        route("sub:news/subChannelList", c -> {
            List<JsonObject> rows = store.where("sub_channels", "parentId", c.get("channelId"));
            rows.addAll(store.where("sub_street_channels", "parentId", c.get("channelId")));
            return envelope(200, "success", array(rows));
        });
        Route contents = c -> {
            List<JsonObject> rows = new ArrayList<>();
            String channel = c.get("channelId") + c.get("subChannelId") + c.get("terminalChannelId");
            List<JsonObject> all = new ArrayList<>(store.table("sub_contents"));
            all.addAll(store.table("sub_focus_articles"));
            for (JsonObject row : all) {
                boolean inChannel = channel.isEmpty() || channel.equals(str(row, "channelId"))
                        || channel.equals(str(row, "subChannelId"));
                boolean matches = c.get("keyword").isEmpty() || String.valueOf(str(row, "title")).contains(c.get("keyword"));
                if (inChannel && matches) rows.add(row);
            }
            int pageNo = c.p.containsKey("form") ? c.intOf("form", 1) : c.intOf("pageNo", 1);
            int size = c.p.containsKey("size") ? c.intOf("size", 10) : c.intOf("pageSize", 10);
            return envelope(200, "success", array(page(rows, pageNo, size)));
        };
        route("sub:news/dataList", contents);
        route("sub:search/result", contents);
        route("sub:template/templateList", c -> envelope(200, "success", array(store.table("sub_templates"))));
        route("sub:module/findModulesByTemplate", c -> envelope(200, "success",
                array(store.where("sub_modules", "templateId", c.get("templateId")))));
        route("sub:deployButton/findDeployButton", c -> envelope(200, "success",
                array(store.where("sub_buttons", "type", c.get("type")))));
        route("sub:hotWords/findListBySiteId", c -> envelope(200, "success", array(store.table("sub_hot_words"))));
    }

    // ---------------------------------------------------------------- older app

    private void olderAppRoutes() {
        route("old:validateCode/send", c -> {
            if (c.get("mobile").length() != 11) {
                return envelope(1, "手机号格式不正确", null);
            }
            return envelope(0, "success", obj("checkCodeKeyId", store.sendSms(c.get("mobile"))));
        });
        route("old:member/loginWithCheckCode", c -> {
            JsonObject m = store.find("members", "mobile", c.get("mobile"));
            if (m == null || !store.checkSms(c.get("checkCodeKeyId"), c.get("mobile"), c.get("checkCode"))) {
                return envelope(1, "验证码错误", null);
            }
            String token = store.newSecret(32);
            synchronized (store) {
                store.tokens.put(token, str(m, "userId"));
            }
            return envelope(0, "success", obj("token", token));
        });
        route("old:member/loginWithPassword", c -> {
            JsonObject m = store.find("members", "mobile", c.get("mobile"));
            if (m == null || !c.get("password").equals(str(m, "password"))) {
                return envelope(1, "手机号或密码错误", null);
            }
            String token = store.newSecret(32);
            synchronized (store) {
                store.tokens.put(token, str(m, "userId"));
            }
            return envelope(0, "success", obj("token", token));
        });
        route("old:index/activity", c -> envelope(0, "success", array(page(store.table("portal_articles"),
                c.intOf("pageNumber", 1), c.intOf("pageSize", 10)))));
        route("old:system/getVersion", c -> envelope(0, "success", array(store.table("portal_versions"))));
        route("old:member/getMemberInfo", c -> {
            JsonObject m = member(c);
            return m == null ? envelope(401, "登录已过期", null) : envelope(0, "success", memberOut(m));
        });
    }

    /**
     * The short-video feed's detail pages and the publishing of short videos: the slide around a
     * video, reports, and a user's drafts (saved by shortvideo/save with draft=1).
     */
    private void shortVideoRoutes() {
        // The videos around one (its list by type: 2 a topic, 3 a user's, else all), with whether
        // the reader liked and collected each.
        route("appapi/shortvideo/slide", c -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : store.table("short_videos")) {
                boolean topic = c.get("type").equals("2") && !c.get("tid").equals(str(v.getAsJsonObject("tag"), "id"));
                boolean owner = c.get("type").equals("3") && !c.get("tid").equals(str(v.getAsJsonObject("user"), "userid"));
                if (!topic && !owner) {
                    videos.add(v);
                }
            }
            if (!c.get("type").equals("3") || !c.get("tid").equals(str(user(c), "id"))) {
                videos = approved(videos);
            }
            int at = 0;
            while (at < videos.size() && !c.get("id").equals(str(videos.get(at), "id"))) {
                at++;
            }
            if (at == videos.size()) {
                return fail(1, "视频不存在");
            }
            JsonObject me = user(c);
            JsonArray data = new JsonArray();
            for (JsonObject v : videos.subList(Math.max(0, at - 5), Math.min(videos.size(), at + 6))) {
                data.add(shortVideoRow(v, me));
            }
            return obj("comment", true, "data", data);
        });
        // The topics a video can be published under, with how many videos each holds.
        route("appapi/shortvideo/more", c -> {
            JsonArray topics = new JsonArray();
            for (JsonObject t : page(store.table("short_video_topics"), c.intOf("page", 1), c.intOf("pcount", 10))) {
                JsonObject o = t.deepCopy();
                o.addProperty("num", approved(store.table("short_videos")).stream().filter(v -> str(t, "id").equals(str(v.getAsJsonObject("tag"), "id"))).count());
                topics.add(o);
            }
            return env(topics);
        });
        // A topic's page: the topic, and its videos newest first (opt 2: most liked first).
        Route topicPage = c -> {
            JsonObject t = store.find("short_video_topics", "id", c.get("id"));
            if (t == null) {
                return null;
            }
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : approved(store.table("short_videos"))) {
                if (str(t, "id").equals(str(v.getAsJsonObject("tag"), "id"))) {
                    videos.add(0, v);
                }
            }
            if (c.get("opt").equals("2")) {
                videos.sort(Comparator.comparingLong((JsonObject v) -> num(v, "like")).reversed());
            }
            long views = videos.stream().mapToLong(v -> num(v, "views")).sum();
            JsonObject me = user(c);
            Set<String> liked = me == null ? Collections.emptySet() : store.set(store.loves, str(me, "id"));
            JsonArray rows = new JsonArray();
            for (JsonObject v : page(videos, c.intOf("page", 1), c.intOf("pcount", 10))) {
                JsonObject o = v.deepCopy();
                o.addProperty("is_like", liked.stream().anyMatch(k -> k.endsWith(":" + str(v, "id"))));
                rows.add(o);
            }
            return obj("total", videos.size(), "video", rows,
                    "tag", obj("img", str(t, "img"), "title", str(t, "title"), "rate", str(t, "rate"), "views", views, "desc", str(t, "description")));
        };
        route("appapi/shortvideo/tag", c -> {
            JsonElement t = topicPage.handle(c);
            return t == null ? fail(1, "话题不存在") : bare((JsonObject) t);
        });
        route("appapi/shortvideo/tagDetail", c -> {
            JsonElement t = topicPage.handle(c);
            return t == null ? fail(1, "话题不存在") : env(t);
        });
        // The signature a signed-in user uploads a video to the cloud video service with.
        route("appapi/shortvideo/signature", c -> {
            JsonObject u = needUser(c);
            return bare(obj("sign", Base64.getEncoder().encodeToString(("uid=" + str(u, "id") + "&t=" + System.currentTimeMillis() / 1000
                    + "&r=" + store.newSecret(16)).getBytes(StandardCharsets.UTF_8))));
        });
        route("appapi/shortvideo/report", c -> {
            JsonObject u = needUser(c);
            if (store.find("short_videos", "id", c.get("id")) == null) {
                return fail(1, "视频不存在");
            }
            store.insert("short_video_reports", obj("vid", c.get("id"), "uid", str(u, "id"), "content", c.get("content"), "created", now()));
            return env(null);
        });
        // Publishes a video (draft=0; a published draft leaves the drafts) or saves a draft
        // (draft=1; did names the draft it replaces).
        route("appapi/shortvideo/save", c -> {
            JsonObject u = needUser(c);
            JsonObject topic = store.find("short_video_topics", "id", c.get("tag"));
            if (c.get("content").isEmpty() || c.get("video").isEmpty()) {
                return fail(1, "请填写内容并上传视频");
            }
            if (topic == null) {
                return fail(1, "请选择一个话题");
            }
            JsonObject draft = store.find("short_video_drafts", "id", c.get("did"));
            if (draft != null && !str(u, "id").equals(str(draft, "uid"))) {
                return fail(1, "草稿不存在");
            }
            // A draft's length is kept with it: publishing or saving it again sends did and no time.
            int time = draft != null && c.get("time").isEmpty() ? (int) num(draft, "time") : c.intOf("time", 0);
            if (draft != null) {
                store.delete("short_video_drafts", draft);
            }
            if (c.get("draft").equals("1")) {
                JsonObject saved = store.insert("short_video_drafts", obj("uid", str(u, "id"), "content", c.get("content"),
                        "video", c.get("video"), "cover", c.get("cover"), "file_id", c.get("fileid"), "time", time,
                        "by_img", c.intOf("by_img", 0), "tag", topic.deepCopy()));
                return bare(obj("id", str(saved, "id"), "msg", "已保存至草稿箱"));
            }
            JsonObject video = store.insert("short_videos", obj("title", c.get("content"), "content", c.get("content"),
                    "video", c.get("video"), "cover", c.get("cover"), "cover_w", "720", "cover_h", "1280",
                    "like", 0, "comment", 0, "views", "0", "modelid", 100, "time", time, "by_img", c.intOf("by_img", 0),
                    "duration", String.format(Locale.ROOT, "%02d:%02d", time / 60, time % 60),
                    "user", obj("userid", num(u, "id"), "nickname", str(u, "nickname"), "image", str(u, "image"), "follow", false),
                    "comment_tourist", 1, "tag", topic.deepCopy()));
            return bare(obj("id", str(video, "id")));
        });
        route("appapi/shortvideo/draft", c -> env(array(page(store.where("short_video_drafts", "uid", str(needUser(c), "id")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/shortvideo/delDraft", c -> {
            JsonObject u = needUser(c);
            JsonObject draft = store.find("short_video_drafts", "id", c.get("id"));
            if (draft == null || !str(u, "id").equals(str(draft, "uid"))) {
                return fail(1, "草稿不存在");
            }
            store.delete("short_video_drafts", draft);
            return env(null);
        });
        route("appapi/shortvideo/emptyDraft", c -> {
            JsonObject u = needUser(c);
            for (JsonObject draft : store.where("short_video_drafts", "uid", str(u, "id"))) {
                store.delete("short_video_drafts", draft);
            }
            return env(null);
        });
    }

    // ---------------------------------------------------------------- TV: channel guide and TV/FM channels

    /** The key the app decrypts TV channel streams with (util/AesCipher), and the IV it makes from it. */
    private static final String TV_STREAM_KEY = "AES_KEY_PLACEHOLDER_0123456789AB";

    /** A channel stream as the app's AesCipher reads it: AES-CBC, PKCS5 padding, Base64. */
    private String tvStream(String url) {
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(TV_STREAM_KEY.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b));
            }
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(TV_STREAM_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(hex.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(url.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The days a programme guide offers, from today on: {date MM/dd, label}. */
    private static List<String[]> guideDays(int count, boolean weekdayLabels) {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        java.util.Calendar day = java.util.Calendar.getInstance();
        List<String[]> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String date = new SimpleDateFormat("MM/dd", Locale.ROOT).format(day.getTime());
            String label = weekdayLabels ? weekdays[day.get(java.util.Calendar.DAY_OF_WEEK) - 1]
                    : i == 0 ? "今天" : i == 1 ? "明天" : weekdays[day.get(java.util.Calendar.DAY_OF_WEEK) - 1];
            days.add(new String[]{date, label});
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * A channel's programmes of one day (MM/dd; empty or "今天" is today), the same daily schedule
     * each day; on today the one that started last is playing.
     */
    private List<JsonObject> dayProgrammes(String table, String channelId, String date) {
        String today = new SimpleDateFormat("MM/dd", Locale.ROOT).format(new Date());
        String day = date.isEmpty() || date.equals("今天") ? today : date;
        String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        List<JsonObject> rows = new ArrayList<>();
        int playing = -1;
        for (JsonObject p : store.where(table, "channel_id", channelId)) {
            if (day.equals(today) && str(p, "start").compareTo(now) <= 0) {
                playing = rows.size();
            }
            rows.add(obj("show_id", str(p, "id") + "-" + day.replace("/", ""), "name", str(p, "name"),
                    "start", str(p, "start"), "playing", false));
        }
        if (playing >= 0) {
            rows.get(playing).addProperty("playing", true);
        }
        return rows;
    }

    /** The user's reservation of a show, or null. */
    private JsonObject showReservation(JsonObject u, String showId) {
        for (JsonObject r : store.where("tv_show_reservations", "uid", str(u, "id"))) {
            if (showId.equals(str(r, "show_id"))) {
                return r;
            }
        }
        return null;
    }

    private void tvRoutes() {
        // --- 节目 tab: live channels (streams encrypted as the app decrypts them), guide, reservations
        route("appapi/tv/indexAes", c -> {
            JsonArray channels = new JsonArray();
            for (JsonObject ch : store.table("tv_channels")) {
                JsonObject o = ch.deepCopy();
                o.addProperty("stream", tvStream(str(ch, "stream")));
                channels.add(o);
            }
            return env(obj("channel", channels, "tv_cate", array(store.table("tv_cates"))));
        });
        route("appapi/tv/getProgramList", c -> {
            if (store.find("tv_channels", "id", c.get("id")) == null) {
                return fail(11, "频道不存在");
            }
            JsonArray week = new JsonArray();
            for (String[] d : guideDays(7, false)) {
                week.add(obj("date", d[0], "text", d[1], "active", d[1].equals("今天")));
            }
            JsonObject me = user(c);
            JsonArray list = new JsonArray();
            for (JsonObject p : dayProgrammes("tv_programmes", c.get("id"), c.get("date"))) {
                p.addProperty("is_subscribe", me != null && showReservation(me, str(p, "show_id")) != null);
                list.add(p);
            }
            return bare(obj("week", week, "list", list));
        });
        route("appapi/tv/subscribeShow", c -> {
            JsonObject u = needUser(c);
            String[] show = c.get("show_id").split("-", 2);
            JsonObject programme = store.find("tv_programmes", "id", show[0]);
            if (programme == null || show.length < 2) {
                return fail(1, "节目不存在");
            }
            if (showReservation(u, c.get("show_id")) != null) {
                return fail(1, "已订阅");
            }
            store.insert("tv_show_reservations", obj("uid", str(u, "id"), "show_id", c.get("show_id"),
                    "registrationid", c.get("registrationid"), "create_time", now()));
            return env(null);
        });
        route("appapi/tv/delSubscribeShow", c -> {
            JsonObject r = showReservation(needUser(c), c.get("show_id"));
            if (r == null) {
                return fail(1, "未订阅");
            }
            store.delete("tv_show_reservations", r);
            return env(null);
        });

        // --- TV/FM channels: the index (categories, channels, lives), a category's lives, a channel,
        // its tag pages of programmes, a programme's detail, the schedule
        route("appapi/tvfm/index", c -> env(obj("live_cate", array(store.table("tvfm_live_cates")),
                "channel", array(store.table("tvfm_channels")),
                "live", array(page(store.table("tvfm_lives"), c.intOf("page", 1), c.intOf("pcount", 10))))));
        route("appapi/tvfm/getCateContent", c -> env(obj("live",
                array(page(store.where("tvfm_lives", "cid", c.get("cid")), c.intOf("page", 1), c.intOf("pcount", 10))))));
        route("appapi/tvfm/content", c -> {
            JsonObject ch = store.find("tvfm_channels", "id", c.get("id"));
            if (ch == null) {
                return fail(1, "频道不存在");
            }
            List<JsonObject> items = store.where("tvfm_items", "channel_id", c.get("id"));
            items.removeIf(item -> !c.get("cid").isEmpty() && !c.get("cid").equals(str(item, "cid")));
            return bare(obj("tvfm", ch.deepCopy(), "tags", array(store.where("tvfm_tags", "channel_id", c.get("id"))),
                    "list", array(page(items, c.intOf("page", 1), c.intOf("pcount", 10)))));
        });
        route("appapi/tvfm/list", c -> {
            if (store.find("tvfm_channels", "id", c.get("id")) == null) {
                return fail(1, "频道不存在");
            }
            JsonArray week = new JsonArray();
            List<String[]> days = guideDays(7, true);
            for (int i = 0; i < days.size(); i++) {
                week.add(obj("date", i == 0 ? "今天" : days.get(i)[0], "text", days.get(i)[1], "active", i == 0));
            }
            return bare(obj("week", week, "list", array(dayProgrammes("tvfm_programmes", c.get("id"), c.get("date")))));
        });
        route("appapi/tvfm/detail", c -> {
            JsonObject item = store.find("tvfm_items", "id", c.get("id"));
            if (item == null) {
                return fail(1, "节目不存在");
            }
            JsonObject me = user(c);
            String key = ":" + str(item, "id");
            List<JsonObject> relate = store.where("tvfm_items", "channel_id", str(item, "channel_id"));
            relate.remove(item);
            int comments = store.where("comments", "cid", str(item, "id")).size();
            return bare(obj("data", item.deepCopy(),
                    "count", obj("comment", num(item, "comment_tourist"), "comment_num", comments, "like", num(item, "loves"),
                            "is_like", me != null && store.set(store.loves, str(me, "id")).stream().anyMatch(k -> k.endsWith(key)),
                            "is_fav", me != null && store.set(store.favs, str(me, "id")).stream().anyMatch(k -> k.endsWith(key))),
                    "relate", array(page(relate, c.intOf("page", 1), c.intOf("pcount", 10)))));
        });
    }

    /** A 4K group's video as its collection lists it (RecommendItem): one episode. */
    private static JsonObject fourKEpisode(JsonObject v) {
        return obj("id", num(v, "content_id"), "vid", str(v, "content_id"), "title", str(v, "title"),
                "thumb", str(v, "image"), "video", str(v, "video"), "duration", str(v, "duration"));
    }

    private void videoListRoutes() {
        // A page of what a collection lists under cid: a 4K group's episodes, or the videos that go
        // with one of its episodes (episode_videos).
        route("appapi/video/videoList", c -> {
            List<JsonObject> listed = new ArrayList<>();
            JsonObject group = store.find("tv_4k", "content_id", c.get("cid"));
            if (group != null) {
                for (JsonElement e : group.getAsJsonArray("videos")) {
                    listed.add(fourKEpisode(e.getAsJsonObject()));
                }
            } else {
                if (fourKVideo(c.get("cid")) == null) {
                    return fail(1, "视频不存在");
                }
                listed = store.where("episode_videos", "episode", c.get("cid"));
            }
            return env(array(page(listed, c.intOf("page", 1), c.intOf("pcount", 20))));
        });
        // The definitions the player offers for the video that cid names (a 4K episode or a video
        // listed with one): each its label and URL, the video's own URL among them.
        route("appapi/video/videoDefinition", c -> {
            JsonObject video = fourKVideo(c.get("cid"));
            if (video == null) {
                video = store.find("episode_videos", "vid", c.get("cid"));
            }
            if (video == null) {
                return fail(1, "视频不存在");
            }
            return env(video.has("definitions") ? video.get("definitions").deepCopy() : new JsonArray());
        });
    }

    /** The 4K episode (a video of a tv_4k group) whose content_id is cid, or null. */
    private JsonObject fourKVideo(String cid) {
        for (JsonObject g : store.table("tv_4k")) {
            for (JsonElement e : g.getAsJsonArray("videos")) {
                if (str(e.getAsJsonObject(), "content_id").equals(cid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- special topics, TV cards, tips, teen mode, account lists

    /** A card as a special topic's section lists it (News). */
    private static JsonObject specialNews(JsonObject row) {
        return obj("contentid", str(row, "id"), "title", str(row, "title"), "thumb", str(row, "thumb"),
                "share_url", str(row, "share_url"), "show_txt", str(row, "published"), "views", str(row, "views"),
                "modelid", num(row, "modelid"), "app_card", 1);
    }

    private void topicTvAndAccountRoutes() {
        // A special topic is a card of model 5; its sections (specials) list cards by id.
        route("appapi/special/get", c -> {
            JsonObject card = store.find("cards", "id", c.get("cid"));
            JsonObject special = store.find("specials", "id", c.get("cid"));
            if (card == null || special == null || !"5".equals(str(card, "modelid"))) {
                return fail(1, "专题不存在");
            }
            JsonArray cates = new JsonArray();
            JsonArray sections = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement e : special.getAsJsonArray("cates")) {
                JsonObject cate = e.getAsJsonObject();
                JsonArray news = new JsonArray();
                for (JsonElement id : cate.getAsJsonArray("card_ids")) {
                    JsonObject row = store.find("cards", "id", id.getAsString());
                    if (row != null) {
                        news.add(specialNews(row));
                        all.add(specialNews(row));
                    }
                }
                cates.add(obj("id", num(cate, "id"), "name", str(cate, "name"), "cid", num(card, "id"), "nums", news.size()));
                sections.add(obj("id", num(cate, "id"), "name", str(cate, "name"), "cate_num", 0, "content", news));
            }
            JsonObject o = detail(card, c);
            o.addProperty("special_status", 0);
            o.add("cates", cates);
            o.add("xin_news", sections);
            o.add("news", all);
            return env(o);
        });
        // An article's reading reward (its "score" campaign): the reader takes it once.
        route("appapi/score/addScore", c -> {
            JsonObject u = needUser(c);
            JsonObject card = store.find("cards", "id", c.get("cid"));
            JsonObject campaign = card == null || !card.has("score") ? null : card.getAsJsonObject("score");
            if (campaign == null || !c.get("sid").equals(str(campaign, "id"))) {
                return fail(1, "该内容没有积分奖励");
            }
            for (JsonObject got : store.where("score_takes", "cid", c.get("cid"))) {
                if (str(u, "id").equals(str(got, "uid"))) {
                    return fail(1, "已经领取过了");
                }
            }
            long give = num(campaign, "give_score");
            store.insert("score_takes", obj("uid", str(u, "id"), "cid", c.get("cid"), "created", now()));
            store.insert("score_logs", obj("uid", num(u, "id"), "msg", "阅读奖励：" + str(card, "title"),
                    "date", now().substring(0, 10), "created", now(), "score", give, "type", 1, "add", 1));
            store.bump(u, "score", give);
            JsonObject ok = env(null);
            ok.addProperty("error_msg", "获得" + give + "积分");
            return ok;
        });
        // A 4K group's collection: its videos are the episodes (extend).
        route("appapi/video-album/get", c -> {
            JsonObject group = store.find("tv_4k", "content_id", c.get("cid"));
            if (group == null) {
                return fail(1, "合集不存在");
            }
            JsonArray episodes = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("videos")) {
                episodes.add(fourKEpisode(e.getAsJsonObject()));
            }
            JsonObject me = user(c);
            String key = "15:" + c.get("cid");
            JsonObject publisher = store.find("users", "id", str(store.find("video_albums", "cid", c.get("cid")), "uid"));
            return env(obj("user", publisher == null ? JsonNull.INSTANCE : userOut(publisher, null), "id", num(group, "content_id"), "title", str(group, "title"), "image", str(group, "image"),
                    "share_url", "{base}h5/video-album/" + c.get("cid"), "extend", episodes, "video", new JsonArray(),
                    "viewsUser", store.bump(group, "views", 1),
                    "comments", store.where("comments", "cid", c.get("cid")).size(), "loves", num(group, "loves"),
                    "is_love", me != null && store.set(store.loves, str(me, "id")).contains(key) ? 1 : 0,
                    "is_faved", me != null && store.set(store.favs, str(me, "id")).contains(key) ? 1 : 0));
        });
        // The 节目 tab's channel page: the cards of a TV category (tv_cates), a page at a time.
        route("appapi/tv/getTvContentList", c -> {
            if (store.find("tv_cates", "id", c.get("id")) == null) {
                return fail(1, "分类不存在");
            }
            return env(cards(page(store.where("cards", "tv_cate", c.get("id")), c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        // What the short-video recorder allows: shortest and longest take (s), longest text, under
        // the names the app reads them by (TCConfig's fields).
        route("appapi/shortvideo/config", c -> {
            JsonObject set = store.table("short_video_settings").get(0);
            return env(obj("minDuration", num(set, "short"), "maxDuratipn", num(set, "long"), "maxContentLength", num(set, "count")));
        });

        // --- teen mode: the limits offered, turned on with a four-digit password, off with it
        route("appapi/user/indulgeOpenSubmit", c -> {
            JsonObject u = needUser(c);
            if (store.find("indulge_times", "value", c.get("time")) == null) {
                return fail(1, "请选择防沉迷时间");
            }
            if (!c.get("pwd").matches("\\d{4}")) {
                return fail(1, "请输入四位密码");
            }
            if (!c.get("pwd").equals(c.get("pwds"))) {
                return fail(1, "两次密码不一致");
            }
            synchronized (store) {
                u.addProperty("indulge_open", "1");
                u.addProperty("indulge_time", c.intOf("time", 0));
                u.addProperty("indulge_pwd", c.get("pwd"));
            }
            return env(null);
        });
        route("appapi/user/indulgeDownSubmit", c -> {
            JsonObject u = needUser(c);
            if (!"1".equals(str(u, "indulge_open"))) {
                return fail(1, "未开启防沉迷");
            }
            if (!c.get("pwd").equals(str(u, "indulge_pwd"))) {
                return fail(1, "密码错误");
            }
            synchronized (store) {
                u.addProperty("indulge_open", "0");
                u.addProperty("indulge_time", 0);
            }
            return env(null);
        });

        // --- account: avatar, browse history, my comments, binding a phone to a third-party sign-in
        route("appapi/user/portrait", c -> {
            JsonObject up = upload(c);
            JsonObject u = store.find("users", "id", str(up, "uid"));
            synchronized (store) {
                u.addProperty("image", "{base}static/upload" + str(up, "id") + ".png");
            }
            return env(null);
        });
        route("appapi/user/userVisitLog", c -> {
            JsonObject u = needUser(c);
            List<JsonObject> visits = store.where("visit_logs", "uid", str(u, "id"));
            Collections.reverse(visits); // newest first, a day's visits under its date
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject v : page(visits, c.intOf("page", 1), c.intOf("pcount", 20))) {
                String date = str(v, "created").substring(5, 10);
                if (day == null || !date.equals(str(day, "date"))) {
                    day = obj("year", str(v, "created").substring(0, 4), "date", date, "data", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("data").add(v.deepCopy());
            }
            return env(days);
        });
        route("appapi/comment/getListByCreator", c -> {
            JsonObject u = needUser(c);
            List<JsonObject> mine = store.where("comments", "create_uid", str(u, "id"));
            Collections.reverse(mine);
            JsonArray out = new JsonArray();
            for (JsonObject row : page(mine, c.intOf("page", 1), c.intOf("pcount", 10))) {
                JsonObject target = content(str(row, "cid"));
                String title = target == null ? "" : str(target, target.has("title") ? "title" : target.has("name") ? "name" : "content");
                out.add(obj("id", num(row, "id"), "cid", num(row, "cid"), "content", str(row, "content"), "created", str(row, "create_time"),
                        "type", num(row, "type"), "modelid", num(target, "modelid"), "share_url", str(target, "share_url"),
                        "title", obj("contentid", num(row, "cid"), "title", title, "type", num(row, "type")),
                        "user", obj("userid", num(u, "id"), "nickname", str(u, "nickname"), "image", str(u, "image"))));
            }
            return env(out);
        });
    }

    // ---------------------------------------------------------------- a live room's parts: goods, vote, lottery, red envelope, likes

    private void liveRoomPartRoutes() {
        route("appapi/broadcast/getTopGoods", c -> {
            for (JsonObject g : store.where("live_goods", "live_id", c.get("cid"))) {
                if (num(g, "top") == 1) {
                    return env(g.deepCopy());
                }
            }
            return env(null);
        });
        route("appapi/broadcast/getGoodsList", c -> env(array(page(store.where("live_goods", "live_id", c.get("cid")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/broadcast/getLiveVote", c -> {
            JsonObject vote = store.find("live_votes", "id", c.get("voteid"));
            if (vote == null || !c.get("cid").equals(str(vote, "cid"))) {
                return env(null);
            }
            return env(voteOut(vote, user(c)));
        });
        // A vote for one side of a PK (pk_voter 1 or 2) or one option (mul_id), once per user.
        route("appapi/broadcast/doVote", c -> {
            JsonObject u = needUser(c);
            JsonObject vote = store.find("live_votes", "id", c.get("voteid"));
            if (vote == null || !c.get("cid").equals(str(vote, "cid"))) {
                return fail(1, "投票不存在");
            }
            String choice = c.p.containsKey("pk_voter") ? c.get("pk_voter") : c.get("mul_id");
            JsonObject option = null;
            for (JsonElement e : vote.getAsJsonArray("options")) {
                if (choice.equals(str(e.getAsJsonObject(), "mul_id"))) {
                    option = e.getAsJsonObject();
                }
            }
            if (option == null) {
                return fail(1, "请选择投票选项");
            }
            for (JsonObject v : store.where("live_vote_ballots", "vote_id", str(vote, "id"))) {
                if (str(u, "id").equals(str(v, "uid"))) {
                    return fail(1, "您已经投过票了");
                }
            }
            store.insert("live_vote_ballots", obj("vote_id", str(vote, "id"), "uid", str(u, "id"), "mul_id", choice, "created", now()));
            store.bump(option, "votes", 1);
            return env(voteOut(vote, u));
        });
        // The room's lottery: what it gives, and whether this user may still draw (chou 1).
        route("appapi/broadcast/kDraw", c -> {
            JsonObject draw = store.find("live_draws", "id", c.get("draw_id"));
            if (draw == null) {
                return fail(1, "抽奖不存在");
            }
            JsonObject mine = drawTry(draw, user(c));
            return bare(obj("title", str(draw, "title"), "prize", str(draw, "prize"),
                    "chou", mine == null ? 1 : 0, "is_win", num(mine, "is_win")));
        });
        // One draw per user; the first drawers win while prizes (prize_num) remain.
        route("appapi/broadcast/drawLottery", c -> {
            JsonObject u = needUser(c);
            JsonObject draw = store.find("live_draws", "id", c.get("draw_id"));
            if (draw == null) {
                return fail(1, "抽奖不存在");
            }
            if (drawTry(draw, u) != null) {
                return fail(1, "您已经抽过奖了");
            }
            long won = store.where("live_draw_tries", "draw_id", str(draw, "id")).stream().filter(t -> num(t, "is_win") == 1).count();
            int win = won < num(draw, "prize_num") ? 1 : 0;
            store.insert("live_draw_tries", obj("draw_id", str(draw, "id"), "uid", str(u, "id"), "is_win", win, "created", now()));
            if (win == 1) {
                // The prize is the winner's, to collect (status 0) by its end_time: 我的中奖 lists it.
                store.insert("prizes", obj("uid", str(u, "id"), "title", str(draw, "title"), "act_name", str(draw, "title"),
                        "prize", str(draw, "prize"), "end_time", str(draw, "end_time"), "receive_way", str(draw, "receive_way"),
                        "status", 0, "created", now()));
            }
            return bare(obj("title", str(draw, "title"), "prize", str(draw, "prize"), "chou", 0, "is_win", win));
        });
        route("appapi/broadcast/winner", c -> {
            List<JsonObject> winners = new ArrayList<>();
            for (JsonObject t : store.where("live_draw_tries", "draw_id", c.get("draw_id"))) {
                JsonObject w = store.find("users", "id", str(t, "uid"));
                if (num(t, "is_win") == 1 && w != null) {
                    winners.add(obj("user_info", obj("userid", str(w, "id"), "nickname", str(w, "nickname"), "image", str(w, "image")),
                            "prize", str(store.find("live_draws", "id", c.get("draw_id")), "prize"), "time", str(t, "created")));
                }
            }
            return env(array(page(winners, c.intOf("page", 1), c.intOf("pcount", 20))));
        });
        // New host messages since the client's last (id), and whether a lottery is running.
        route("appapi/broadcast/timing", c -> {
            JsonObject room = store.find("live_rooms", "live_id", c.get("cid"));
            int count = 0;
            for (JsonObject m : store.where("live_host_messages", "cid", c.get("cid"))) {
                count += num(m, "id") > c.intOf("id", 0) ? 1 : 0;
            }
            return bare(obj("count", count, "msg", count > 0 ? "主持人有" + count + "条新消息" : "",
                    "is_draw", String.valueOf(num(room, "is_draw")), "draw_id", String.valueOf(num(room, "draw_id"))));
        });
        route("appapi/broadcast/redEnvelopeInfo", c -> {
            JsonObject red = store.find("live_red_envelopes", "id", c.get("red_id"));
            if (red == null || !c.get("cid").equals(str(red, "cid"))) {
                return fail(1, "红包不存在");
            }
            return env(redEnvelopeOut(red, user(c)));
        });
        // Likes sent in a batch (number taps); answers the room's new total.
        route("appapi/broadcast/addLike", c -> {
            JsonObject live = store.find("live_items", "live_id", c.get("cid"));
            if (live == null) {
                return fail(13, "直播不存在");
            }
            if (c.intOf("number", 0) <= 0) {
                return fail(1, "点赞数无效");
            }
            return bare(obj("number", store.bump(live, "loves", c.intOf("number", 0))));
        });
    }

    // ---------------------------------------------------------------- a live room's red envelope: the grab and who got what

    private void redEnvelopeRoutes() {
        // One share per user while shares remain: amount split evenly over total, the last share
        // taking what is left; it goes to the user's coins (red_type 2) or score.
        route("appapi/broadcast/getRedEnvelopes", c -> {
            JsonObject u = needUser(c);
            JsonObject red = store.find("live_red_envelopes", "id", c.get("red_id"));
            if (red == null || !c.get("cid").equals(str(red, "cid"))) {
                return fail(1, "红包不存在");
            }
            synchronized (store) {
                List<JsonObject> taken = store.where("live_red_takes", "red_id", str(red, "id"));
                for (JsonObject t : taken) {
                    if (str(u, "id").equals(str(t, "uid"))) {
                        return fail(1, "您已经领过这个红包了");
                    }
                }
                if (taken.size() >= num(red, "total")) {
                    return fail(1, "手慢了，红包派完了");
                }
                takeRedShare(red, u);
                return bare(redEnvelopeOut(red, u));
            }
        });
        route("appapi/broadcast/redEnvelopesList", c -> {
            JsonObject red = store.find("live_red_envelopes", "id", c.get("red_id"));
            if (red == null || !c.get("cid").equals(str(red, "cid"))) {
                return fail(1, "红包不存在");
            }
            return bare(redEnvelopeOut(red, user(c)));
        });
    }

    /**
     * The user's share of a red envelope with shares left (the caller holds the store's lock): the
     * amount split evenly over total, the last share taking what is left, into the user's coins
     * (red_type 2) or score, kept in live_red_takes.
     */
    private void takeRedShare(JsonObject red, JsonObject u) {
        List<JsonObject> taken = store.where("live_red_takes", "red_id", str(red, "id"));
        long given = taken.stream().mapToLong(t -> num(t, "amount")).sum();
        long share = taken.size() + 1 == num(red, "total") ? num(red, "amount") - given : num(red, "amount") / num(red, "total");
        store.insert("live_red_takes", obj("red_id", str(red, "id"), "uid", str(u, "id"), "amount", share, "time", now()));
        store.bump(u, "2".equals(str(red, "red_type")) ? "coin_num" : "score", share);
    }

    /**
     * A red envelope as the room reads it (RedEnvelopeInfoEntity): state 1 open to the user, 2 taken
     * by them (amount: their share), 3 all taken; list: who got what (RedItem).
     */
    private JsonObject redEnvelopeOut(JsonObject red, JsonObject me) {
        List<JsonObject> taken = store.where("live_red_takes", "red_id", str(red, "id"));
        JsonObject o = red.deepCopy();
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (JsonObject t : taken) {
            JsonObject w = store.find("users", "id", str(t, "uid"));
            list.add(obj("user_info", obj("userid", num(w, "id"), "nickname", str(w, "nickname"), "image", str(w, "image")),
                    "amount", String.valueOf(num(t, "amount")), "time", str(t, "time")));
            mine = me != null && str(me, "id").equals(str(t, "uid")) ? t : mine;
        }
        o.addProperty("receive_num", taken.size());
        o.addProperty("state", mine != null ? 2 : taken.size() >= num(red, "total") ? 3 : 1);
        if (mine != null) {
            o.addProperty("amount", num(mine, "amount"));
        }
        o.add("list", list);
        return o;
    }

    /** The user's try at a room's lottery, or null. */
    private JsonObject drawTry(JsonObject draw, JsonObject me) {
        for (JsonObject t : store.where("live_draw_tries", "draw_id", str(draw, "id"))) {
            if (me != null && str(me, "id").equals(str(t, "uid"))) {
                return t;
            }
        }
        return null;
    }

    /** A room's vote (ZhiboVoteEntity): a PK's two sides (type 1) as a and b, else the options. */
    private JsonObject voteOut(JsonObject vote, JsonObject me) {
        String mine = null;
        for (JsonObject v : store.where("live_vote_ballots", "vote_id", str(vote, "id"))) {
            if (me != null && str(me, "id").equals(str(v, "uid"))) {
                mine = str(v, "mul_id");
            }
        }
        long total = 0;
        for (JsonElement e : vote.getAsJsonArray("options")) {
            total += num(e.getAsJsonObject(), "votes");
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : vote.getAsJsonArray("options")) {
            JsonObject op = e.getAsJsonObject().deepCopy();
            op.addProperty("ratio", total == 0 ? 0 : num(op, "votes") / (float) total);
            op.addProperty("is_vote", str(op, "mul_id").equals(mine) ? 1 : 0);
            options.add(op);
        }
        JsonObject o = obj("contentid", str(vote, "cid"), "id", str(vote, "id"), "title", str(vote, "title"),
                "type", str(vote, "type"), "total", total, "do_text", mine == null ? "" : "已投票");
        if ("1".equals(str(vote, "type"))) {
            o.add("a", options.get(0));
            o.add("b", options.get(1));
            o.add("multiple", new JsonArray());
        } else {
            o.add("multiple", options);
        }
        return o;
    }

    // ---------------------------------------------------------------- staff editing (article, detail) and a host's own live show

    private void staffAndLiveShowRoutes() {
        // A saved article in the editor's form: its body (content) as the list of paragraphs.
        route("teamwork/content/editArticle", c -> {
            JsonObject e = needEditor(c);
            JsonObject row = store.find("editor_contents", "id", c.get("id"));
            if (row == null || !str(row, "uid").equals(str(e, "id"))) {
                return fail(1, "稿件不存在");
            }
            JsonObject o = row.deepCopy();
            JsonElement body;
            try {
                body = JsonParser.parseString(String.valueOf(str(row, "content")));
            } catch (RuntimeException notJson) {
                body = null;
            }
            o.add("content", body != null && body.isJsonArray() ? body : new JsonArray());
            o.addProperty("id", str(row, "id"));
            coverSizes(row, o);
            return env(o);
        });
        // A staff member's content detail (the detail screens' 操作 reads it).
        route("teamwork/content/video", c -> {
            JsonObject e = needEditor(c);
            JsonObject row = store.find("editor_contents", "id", c.get("cid"));
            if (row == null || !str(row, "uid").equals(str(e, "id"))) {
                return fail(1, "稿件不存在");
            }
            JsonObject o = row.deepCopy();
            o.remove("content");
            return env(o);
        });
        // 开播: an approved host (allow 5) opens a room.
        route("appapi/live-show/createRoom2", c -> {
            JsonObject u = needUser(c);
            JsonObject apply = store.find("live_show_applies", "uid", str(u, "id"));
            if (apply == null || num(apply, "allow") != 5) {
                return fail(1, "您还不是主播");
            }
            if (c.get("title").isEmpty() || c.get("cover").isEmpty()) {
                return fail(1, "请填写直播标题并上传封面");
            }
            JsonObject room = store.insert("live_shows", obj("host_uid", str(u, "id"), "groupid", c.get("room_id"),
                    "roomnum", c.get("room_id"), "title", c.get("title"), "cover", c.get("cover"), "type", c.get("type"),
                    "memsize", 0, "thumbup", 0, "status", "1", "kai_time", now()));
            String id = str(room, "id");
            room.addProperty("live_id", id);
            room.addProperty("play_url_flv", "{base}live/" + id + ".flv");
            room.addProperty("share_url", "{base}h5/live-show/" + id);
            return bare(obj("push_url", "rtmp://127.0.0.1:" + port() + "/live/" + id, "share_url", str(room, "share_url"),
                    "coin", num(u, "coin_num"), "live_id", id));
        });
        // The room could not be set up at the room server: it is reported and ends.
        route("appapi/live-show/createLiveReport", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || !str(u, "id").equals(str(room, "host_uid"))) {
                return fail(1, "直播不存在");
            }
            store.insert("live_show_reports", obj("live_id", c.get("live_id"), "uid", str(u, "id"), "result", c.get("result"), "created", now()));
            room.addProperty("status", "0");
            return env(null);
        });
    }

    // ---------------------------------------------------------------- political questions and news tips

    /** A department's figures: handled and waiting questions, the share handled and the ratings. */
    private JsonObject departStats(JsonObject depart) {
        long processed = 0;
        long waiting = 0;
        long rated = 0;
        long total = 0;
        long good = 0;
        long[] byScore = new long[6];
        for (JsonObject q : store.where("politics", "departid", str(depart, "id"))) {
            if (num(q, "status") >= 4) {
                processed++;
            } else {
                waiting++;
            }
            long score = num(q, "score");
            if (score >= 1 && score <= 5) {
                byScore[(int) score]++;
                rated++;
                total += score;
                good += score >= 3 ? 1 : 0;
            }
        }
        JsonArray scores = new JsonArray();
        for (int s = 5; s >= 1; s--) {
            scores.add(obj("score", s, "num", byScore[s]));
        }
        long all = processed + waiting;
        return obj("depart", depart.deepCopy(), "score", scores,
                "average", obj("score", rated == 0 ? 0 : (float) total / rated),
                "processed", processed, "toProcessed", waiting,
                "settlement", all == 0 ? 0 : Math.round(processed * 1000f / all) / 10f,
                "satisfied", String.valueOf(rated == 0 ? 0 : Math.round(good * 100f / rated)), "score_count", rated);
    }

    /** Whole hours from one "yyyy-MM-dd HH:mm:ss" to another (or now). */
    static long hoursBetween(String from, String to) {
        return between(from, to, 3_600_000L);
    }

    /** Whole units (of the milliseconds given) from one "yyyy-MM-dd HH:mm:ss" to another (or now). */
    static long between(String from, String to, long unit) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        try {
            return Math.max(0, ((to == null ? new Date() : f.parse(to)).getTime() - f.parse(from).getTime()) / unit);
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A question as listed and shown: its department's name, its asker, the viewer's support and collection. */
    private JsonObject questionOut(JsonObject row, JsonObject me) {
        JsonObject o = row.deepCopy();
        o.remove("score");
        JsonObject depart = store.find("politics_departs", "id", str(row, "departid"));
        o.addProperty("depart_name", depart == null ? "" : str(depart, "name"));
        // How long it took (handled) or has waited so far, as "2天6小时", and that against its reply_day.
        boolean handled = num(row, "status") >= 4;
        long hours = hoursBetween(str(row, "create_time"), handled ? str(row, "reply_time") : null);
        o.addProperty("time", (hours >= 24 ? hours / 24 + "天" : "") + hours % 24 + "小时");
        long allowed = Math.max(1, num(row, "reply_day")) * 24;
        o.addProperty("per", handled ? 100 : Math.min(100, hours * 100 / allowed));
        o.addProperty("is_time", !handled && hours > allowed ? 1 : 0);
        JsonObject asker = store.find("users", "id", str(row, "uid"));
        if (asker != null) {
            JsonObject u = userOut(asker, null);
            u.addProperty("name", str(asker, "nickname"));
            o.add("user", u);
        }
        o.addProperty("comments", store.where("comments", "cid", str(row, "id")).size());
        String mine = me == null ? "" : str(me, "id");
        o.addProperty("is_love", store.set(store.loves, mine).contains("5:" + str(row, "id")) ? 1 : 0);
        o.addProperty("is_faved", store.set(store.favs, mine).contains("12:" + str(row, "id")) ? 1 : 0);
        return o;
    }

    /** The public questions (and the viewer's own), newest first, that pass the filter. */
    private List<JsonObject> questions(JsonObject me, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table("politics")) {
            boolean mine = me != null && str(me, "id").equals(str(row, "uid"));
            if ((num(row, "is_private") == 0 || mine) && keep.test(row)) {
                out.add(questionOut(row, me));
            }
        }
        Collections.reverse(out);
        return out;
    }

    private JsonArray notices(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = n.deepCopy();
            o.remove("content");
            a.add(o);
        }
        return a;
    }

    /** A tip as listed and shown: its author, topic and attachments, the viewer's like and collection. */
    private JsonObject tipOut(JsonObject row, JsonObject me) {
        JsonObject o = row.deepCopy();
        JsonObject author = store.find("users", "id", str(row, "create_uid"));
        if (author != null) {
            String mine = me == null ? "" : str(me, "id");
            o.add("user", obj("id", num(author, "id"), "name", str(author, "nickname"), "nickname", str(author, "nickname"),
                    "gender", str(author, "gender"), "image", str(author, "image"), "identity", "",
                    "follow", store.set(store.follows, mine).contains(str(author, "id")) ? 1 : 0));
        }
        JsonObject tag = store.find("revelation_tags", "id", str(row, "tag_id"));
        if (tag != null) {
            o.add("tag", tag.deepCopy());
        }
        String mine = me == null ? "" : str(me, "id");
        o.addProperty("is_like", store.set(store.loves, mine).stream().anyMatch(k -> k.endsWith(":" + str(row, "id"))));
        o.addProperty("is_fav", store.set(store.favs, mine).stream().anyMatch(k -> k.endsWith(":" + str(row, "id"))));
        o.addProperty("comment", store.where("comments", "cid", str(row, "id")).size());
        return o;
    }

    /** The tips (not the supplements) that pass the filter, newest first. */
    private JsonArray tips(JsonObject me, java.util.function.Predicate<JsonObject> keep, int page, int size) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("revelations")) {
            if (num(row, "sup") == 0 && keep.test(row)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        JsonArray a = new JsonArray();
        for (JsonObject row : page(rows, page, size)) {
            a.add(tipOut(row, me));
        }
        return a;
    }

    /** The attachments of a new tip as sent: "url;url" pictures, or a JSON list for a video or a recording. */
    private static JsonArray attachments(String sent, int type) {
        JsonArray a = new JsonArray();
        if (sent.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("type", type);
                a.add(o);
            }
        } else if (!sent.isEmpty()) {
            for (String url : sent.split(";")) {
                a.add(obj("url", url, "type", type));
            }
        }
        return a;
    }

    private void politicsAndTipRoutes() {
        // --- 问政: the hall, departments, asking, the question and its rating
        route("appapi/politics/index", c -> {
            JsonObject me = user(c);
            List<JsonObject> listed = questions(me, q -> true);
            JsonArray data = new JsonArray();
            page(listed, c.intOf("page", 1), c.intOf("pcount", 10)).forEach(data::add);
            return bare(obj("header", notices(store.table("politics_notices")), "focus", array(store.table("politics_focus")),
                    "data", data, "isOn", 1));
        });
        route("appapi/politics/departList", c -> {
            List<JsonObject> departs = c.get("cid").isEmpty() ? store.table("politics_departs")
                    : store.where("politics_departs", "cid", c.get("cid"));
            return bare(obj("classes", array(store.table("politics_depart_classes")), "depart", array(departs)));
        });
        route("appapi/politics/departDetails", c -> {
            JsonObject depart = store.find("politics_departs", "id", c.get("id"));
            return depart == null ? fail(1, "部门不存在") : bare(departStats(depart));
        });
        route("appapi/politics/politicsList", c -> {
            JsonArray ranked = new JsonArray();
            for (JsonObject depart : store.table("politics_departs")) {
                JsonObject stats = departStats(depart);
                stats.addProperty("average", stats.getAsJsonObject("average").get("score").getAsFloat());
                ranked.add(obj("id", num(depart, "id"), "departid", num(depart, "id"), "depart_name", str(depart, "name"),
                        "satisfied", str(stats, "satisfied"), "settlement", stats.get("settlement"),
                        "num", num(stats, "processed") + num(stats, "toProcessed"), "data", stats));
            }
            List<JsonElement> sorted = new ArrayList<>();
            ranked.forEach(sorted::add);
            // 受理榜 (type 1) by questions taken, 评价榜 (3) by the average rating, 办结率 (2 and others) by the share handled.
            String by = c.get("type").equals("1") ? "num" : "settlement";
            sorted.sort(Comparator.comparingDouble(e -> c.get("type").equals("3")
                    ? -e.getAsJsonObject().getAsJsonObject("data").get("average").getAsDouble()
                    : -e.getAsJsonObject().get(by).getAsDouble()));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return bare(obj("depart", out));
        });
        route("appapi/politics/notice", c -> env(notices(page(store.table("politics_notices"), c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/politics/departNotice", c -> env(notices(page(store.where("politics_notices", "depart_id", c.get("id")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/politics/content", c -> {
            JsonObject n = store.find("politics_notices", "id", c.get("id"));
            if (n == null) {
                return fail(1, "文件不存在");
            }
            JsonObject depart = store.find("politics_departs", "id", str(n, "depart_id"));
            JsonObject o = n.deepCopy();
            o.addProperty("depart_name", depart == null ? "" : str(depart, "name"));
            return env(o);
        });
        route("appapi/politics/spokesman", c -> env(array(store.where("politics_speakers", "cid", c.get("id")))));
        route("appapi/politics/broadcastList", c -> env(array(page(store.table("politics_interviews"), c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/politics/politicsNewest", c -> {
            JsonObject me = user(c);
            long maxId = c.intOf("max_id", 0);
            List<JsonObject> listed = questions(me, q -> (c.get("id").isEmpty() || c.get("id").equals("0") || c.get("id").equals(str(q, "mold")))
                    && (maxId == 0 || num(q, "id") <= maxId));
            JsonArray data = new JsonArray();
            page(listed, c.intOf("page", 1), c.intOf("pcount", 10)).forEach(data::add);
            return bare(obj("cate", array(store.table("politics_molds")), "data", data,
                    "max_id", listed.isEmpty() ? "" : str(listed.get(0), "id")));
        });
        route("appapi/politics/politicsComment", c -> {
            JsonArray data = new JsonArray();
            page(questions(user(c), q -> num(q, "status") >= 4), c.intOf("page", 1), c.intOf("pcount", 10)).forEach(data::add);
            return env(data);
        });
        route("appapi/politics/hostList", c -> {
            // 热评榜: the questions most supported.
            List<JsonObject> listed = questions(user(c), q -> true);
            listed.sort(Comparator.comparingLong(q -> -num(q, "loves")));
            JsonArray data = new JsonArray();
            page(listed, c.intOf("page", 1), c.intOf("pcount", 10)).forEach(data::add);
            return env(data);
        });
        route("appapi/politics/answerPolitics", c -> {
            // A department's questions by stage: 1 waiting, 2 in hand, 3 handled.
            int stage = c.intOf("type", 1);
            long maxId = c.intOf("max_id", 0);
            JsonArray data = new JsonArray();
            page(questions(user(c), q -> c.get("id").equals(str(q, "departid")) && (maxId == 0 || num(q, "id") <= maxId)
                    && (stage == 1 ? num(q, "status") <= 1 : stage == 2 ? num(q, "status") == 2 || num(q, "status") == 3 : num(q, "status") >= 4)),
                    c.intOf("page", 1), c.intOf("pcount", 10)).forEach(data::add);
            return env(data);
        });
        route("appapi/politics/molds", c -> {
            JsonObject u = needUser(c);
            return env(obj("video_min", 3, "video_max", 60, "realname", str(u, "nickname"), "phone", str(u, "phone"),
                    "models", array(store.table("politics_molds")), "agreement_url", "{base}agreement/politics",
                    "agreement_name", "《网络问政服务协议》"));
        });
        route("appapi/politics/politicsSub", c -> {
            JsonObject u = needUser(c);
            if (c.get("title").isEmpty()) {
                return fail(1, "请输入标题");
            }
            if (c.get("content").isEmpty()) {
                return fail(1, "请填写内容");
            }
            if (store.find("politics_departs", "id", c.get("departid")) == null) {
                return fail(1, "请选择部门");
            }
            JsonArray images = new JsonArray();
            String imgs = c.get("imgs").replaceAll("^\\[|\\]$", "");
            for (String url : imgs.isEmpty() ? new String[0] : imgs.split(",")) {
                images.add(obj("image", url));
            }
            JsonObject q = store.insert("politics", obj("uid", str(u, "id"), "departid", c.intOf("departid", 0),
                    "mold", c.intOf("mold", 0), "title", c.get("title"), "content", c.get("content"),
                    "is_private", c.intOf("is_private", 0), "annex", c.intOf("annex", 0), "images", images,
                    "video", c.get("video"), "video_image", c.get("video_image"), "video_type", c.intOf("video_type", 0),
                    "status", 1, "create_time", now(), "loves", 0, "stat", 1, "comments_ops", 1, "plate", 1, "reply_day", 5));
            q.addProperty("serial", "WZ" + str(q, "id"));
            return bare(obj("id", num(q, "id"), "max_id", num(q, "id")));
        });
        route("appapi/politics/politicsDetails", c -> {
            JsonObject me = user(c);
            JsonObject q = store.find("politics", "id", c.get("id"));
            if (q == null || num(q, "is_private") == 1 && (me == null || !str(me, "id").equals(str(q, "uid")))) {
                return fail(1, "问政不存在");
            }
            return env(questionOut(q, me));
        });
        Route rate = c -> {
            JsonObject u = needUser(c);
            JsonObject q = store.find("politics", "id", c.get("id"));
            if (q == null || !str(u, "id").equals(str(q, "uid"))) {
                return fail(1, "只能评价自己的问政");
            }
            if (num(q, "status") < 4) {
                return fail(1, "问政尚未办结");
            }
            int score = c.intOf("score", 0);
            q.addProperty("score", score);
            JsonObject comment = q.has("comment") ? q.getAsJsonObject("comment") : new JsonObject();
            comment.addProperty("score", score);
            comment.addProperty("comment", c.get("content"));
            q.add("comment", comment);
            return env(null);
        };
        route("appapi/politics/politicsAddScore", rate);
        route("appapi/politics/doScore", rate);

        // --- 报料: the list, topics, submitting a tip or a supplement, its detail
        route("appapi/revelation/index", c -> {
            long maxId = c.intOf("max_id", 0);
            JsonObject me = user(c);
            return env(obj("tags", array(store.table("revelation_tags")),
                    "lists", tips(me, t -> maxId == 0 || num(t, "id") < maxId, maxId == 0 ? c.intOf("page", 1) : 1, 10)));
        });
        route("appapi/revelation/search", c -> {
            String keyword = c.get("keyword");
            return env(obj("lists", tips(user(c), t -> !keyword.isEmpty() && str(t, "content").contains(keyword),
                    c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("appapi/revelation/tagList", c -> {
            List<JsonObject> tags = c.get("keyword").isEmpty() ? store.table("revelation_tags")
                    : matching("revelation_tags", c.get("keyword"), "title");
            return env(obj("tags", array(page(tags, c.intOf("page", 1), c.intOf("pcount", 10)))));
        });
        route("appapi/revelation/tag", c -> {
            JsonObject tag = store.find("revelation_tags", "id", c.get("id"));
            return tag == null ? fail(1, "话题不存在") : env(obj("tag", tag.deepCopy()));
        });
        route("appapi/revelation/getByTag", c -> env(obj("list", tips(user(c), t -> c.get("id").equals(str(t, "tag_id")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/revelation/config", c -> {
            JsonObject u = needUser(c);
            return env(obj("setting", store.table("revelation_settings").get(0).deepCopy(),
                    "user", obj("userid", num(u, "id"), "nickname", str(u, "nickname"), "phone", str(u, "phone"))));
        });
        route("appapi/revelation/add", c -> {
            JsonObject u = needUser(c);
            if (c.get("content").isEmpty()) {
                return fail(1, "请填写报料内容");
            }
            boolean supplement = c.intOf("sup", 0) == 1;
            JsonObject parent = supplement ? store.find("revelations", "id", c.get("rid")) : null;
            if (supplement && parent == null) {
                return fail(1, "报料不存在");
            }
            int type = c.intOf("type", 0);
            JsonObject t = store.insert("revelations", obj("create_uid", num(u, "id"), "content", c.get("content"),
                    "create_time", now(), "status", 1, "type", type, "tag_id", c.intOf("tag_id", 0),
                    "address", c.get("address"), "attach", attachments(c.get("attach"), type), "likes", 0,
                    "supplement", 0, "sup", supplement ? 1 : 0, "rid", supplement ? num(parent, "id") : 0));
            if (parent != null) {
                store.bump(parent, "supplement", 1);
            }
            return bare(obj("rid", supplement ? num(parent, "id") : num(t, "id")));
        });
        route("appapi/revelation/detail", c -> {
            JsonObject row = store.find("revelations", "id", c.get("id"));
            if (row == null || num(row, "sup") == 1) {
                return fail(1, "报料不存在");
            }
            JsonObject me = user(c);
            JsonObject detail = tipOut(row, me);
            JsonArray sups = new JsonArray();
            for (JsonObject s : page(store.where("revelations", "rid", str(row, "id")), 1, 8)) {
                sups.add(tipOut(s, me));
            }
            detail.add("supplements", sups);
            return env(obj("detail", detail));
        });
        route("appapi/revelation/supplement", c -> {
            // The next supplements of the same tip after the last one shown.
            JsonObject last = store.find("revelations", "id", c.get("id"));
            JsonArray out = new JsonArray();
            if (last != null) {
                JsonObject me = user(c);
                for (JsonObject s : store.where("revelations", "rid", str(last, "rid"))) {
                    if (num(s, "id") > num(last, "id") && out.size() < c.intOf("pcount", 8)) {
                        out.add(tipOut(s, me));
                    }
                }
            }
            return env(out);
        });
        route("appapi/revelation/del", c -> {
            JsonObject u = needUser(c);
            JsonObject row = store.find("revelations", "id", c.get("id"));
            if (row == null || !str(u, "id").equals(str(row, "create_uid"))) {
                return fail(1, "只能删除自己的报料");
            }
            store.delete("revelations", row);
            return env(null);
        });
        route("appapi/revelation/share", c -> {
            JsonObject row = store.find("revelations", "id", c.get("id"));
            if (row == null) {
                return fail(1, "报料不存在");
            }
            store.bump(row, "shares", 1);
            return env(null);
        });
    }

    // ---------------------------------------------------------------- staff editing and the user live show

    /**
     * Staff editing (teamwork/..., the sub-user's session from teamwork/user/login) and the user
     * live show (appapi/live-show/...: rooms, watching, applying to host).
     */
    private void editLiveRoutes() {
        route("teamwork/content/contentList", c -> {
            JsonObject e = needEditor(c);
            List<JsonObject> mine = store.where("editor_contents", "uid", str(e, "id"));
            return bare(obj("review_num1", String.valueOf(mine.stream().filter(r -> num(r, "status") == 10).count()),
                    "review_num2", String.valueOf(mine.stream().filter(r -> num(r, "status") == 6).count()),
                    "review_num3", String.valueOf(mine.stream().filter(r -> num(r, "status") == 3).count()),
                    "data", array(editorContent(c, e)), "video", array(store.where("editor_videos", "uid", str(e, "id")))));
        });
        Route mineList = c -> env(array(editorContent(c, needEditor(c))));
        route("teamwork/content/contentAll", mineList);
        route("teamwork/content/mediaContentList", mineList);
        route("teamwork/content/getMyContentList", mineList);
        route("teamwork/content/addon", c -> {
            needEditor(c);
            JsonArray names = new JsonArray();
            store.table("editor_addons").forEach(a -> names.add(str(a, "name")));
            return env(names);
        });
        route("teamwork/common/upload", c -> {
            // The picture in the sizes the cards use (cover, large, two-column, vertical, waterfall, card).
            JsonObject up = upload(c);
            JsonArray sizes = new JsonArray();
            for (String size : new String[]{"thumb", "big", "double", "shu", "waterfall", "card"}) {
                sizes.add(obj("url", "{base}static/upload" + str(up, "id") + "-" + size + ".png", "width", 320, "height", 180));
            }
            return env(sizes);
        });
        route("teamwork/content/saveArticle", c -> {
            JsonObject e = needEditor(c);
            JsonObject row = c.get("id").isEmpty() ? null : store.find("editor_contents", "id", c.get("id"));
            if (row != null && !str(row, "uid").equals(str(e, "id"))) {
                return fail(1, "无权编辑该稿件");
            }
            if (row == null) {
                row = store.insert("editor_contents", obj("uid", num(e, "id"), "modelid", 1, "create_time", now(), "views", "0"));
            }
            putSent(row, c, "title", "description", "content", "catid", "author", "editor", "source_name", "position", "lon_value", "lat_value",
                    "watermark", "vote_id", "vote_place");
            row.addProperty("status", c.intOf("status", 1));
            row.addProperty("thumb", c.get("thumb_image"));
            row.addProperty("pub_time", c.intOf("status", 1) == 6 ? now() : "");
            JsonObject ok = env(null);
            ok.addProperty("msg", c.intOf("status", 1) == 6 ? "发布成功" : "保存成功");
            return ok;
        });

        route("appapi/live-show/register", c -> {
            // The user's account at the live-show room server (made on first use).
            JsonObject u = needUser(c);
            JsonObject account = store.find("live_show_accounts", "userId", str(u, "id"));
            if (account == null) {
                account = store.insert("live_show_accounts", obj("userId", str(u, "id"), "pwd", store.newSecret(16)));
            }
            return env(obj("identifier", str(u, "id"), "nickname", str(u, "nickname"), "image", str(u, "image"),
                    "pwd", str(account, "pwd"), "userSig", imSig(str(u, "id"))));
        });
        route("login", c -> {
            // The room server's sign-in (TCHTTPMgr posts {userId, password} as JSON).
            JsonObject body;
            try {
                body = JsonParser.parseString(c.body).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(400, "bad request");
            }
            JsonObject account = store.find("live_show_accounts", "userId", str(body, "userId"));
            if (account == null || !str(account, "pwd").equals(str(body, "password"))) {
                return fail(3, "账号或密码错误");
            }
            account.addProperty("token", store.newSecret(32));
            return env(obj("userId", str(account, "userId"), "token", str(account, "token")));
        });
        Route liveIndex = c -> {
            JsonObject me = user(c);
            JsonObject apply = me == null ? null : store.find("live_show_applies", "uid", str(me, "id"));
            JsonArray live = new JsonArray();
            for (JsonObject room : store.where("live_shows", "status", "1")) {
                live.add(liveItem(room, me));
            }
            return bare(obj("allow", apply == null ? 2 : num(apply, "allow"), "live_count", live.size(),
                    "live", live, "notice", new JsonArray(), "vod", replays(me, 1, 10, 0), "recommend", new JsonArray(), "max_id", 0));
        };
        route("appapi/live-show/index", liveIndex);
        route("appapi/live-show/index2", liveIndex);
        route("appapi/live-show/recordList", c -> env(replays(user(c), c.intOf("page", 1), c.intOf("pcount", 10), c.intOf("max_id", 0))));
        route("appapi/live-show/enter2", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || num(room, "status") != 1) {
                return fail(10010, "直播已结束");
            }
            long viewers = store.bump(room, "memsize", 1);
            if (store.where("live_show_viewers", "live_id", str(room, "live_id")).stream().noneMatch(v -> str(v, "uid").equals(str(u, "id")))) {
                store.insert("live_show_viewers", obj("live_id", str(room, "live_id"), "uid", str(u, "id"), "enter_time", now()));
            }
            return bare(obj("viewer_count", viewers, "like_count", num(room, "thumbup"),
                    "coin", num(u, "coin_num"), "intimacy", 0, "is_sign", 0));
        });
        route("appapi/live-show/exit", c -> {
            needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room != null && num(room, "memsize") > 0) {
                store.bump(room, "memsize", -1);
            }
            JsonObject me = user(c);
            store.where("live_show_viewers", "live_id", c.get("live_id")).stream()
                    .filter(v -> str(v, "uid").equals(str(me, "id"))).forEach(v -> store.delete("live_show_viewers", v));
            return env(null);
        });
        route("appapi/live-show/serviceAgreement", c -> bare(obj("data", array(store.table("live_show_agreements")))));
        route("appapi/live-show/apply", c -> {
            JsonObject u = needUser(c);
            for (String f : new String[]{"identity_name", "identity_phone", "identity_number", "identity_document1", "identity_document2"}) {
                if (c.get(f).isEmpty()) {
                    return fail(1, "请完善申请信息");
                }
            }
            JsonObject apply = store.find("live_show_applies", "uid", str(u, "id"));
            if (apply == null) {
                apply = store.insert("live_show_applies", obj("uid", str(u, "id")));
            }
            for (String f : new String[]{"identity_name", "identity_phone", "identity_number", "identity_document1", "identity_document2", "new_type"}) {
                apply.addProperty(f, c.get(f));
            }
            apply.addProperty("allow", 3);
            apply.addProperty("created", now());
            return env(null);
        });
    }

    /**
     * The user live show's host: the room's creation reported (createLive: a `live_show_reports` row),
     * a red envelope given (giveRedEnvelopes: type 1 score, 2 coins, taken from the host into a
     * `live_red_envelopes` row naming the room as cid, which the viewers' heartbeat names; the form's
     * balance is liveShowRoomRoutes' getCoinBySomeone) and the goods window opened
     * or closed (goodsSwitch: the room's `is_open_goods`, which the heartbeat answers).
     */
    private void liveShowHostRoutes() {
        route("appapi/live-show/createLive", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || !str(u, "id").equals(str(room, "host_uid"))) {
                return fail(1, "直播不存在");
            }
            store.insert("live_show_reports", obj("live_id", c.get("live_id"), "uid", str(u, "id"), "result", c.get("result"), "created", now()));
            return env(null);
        });
        route("appapi/live-show/giveRedEnvelopes", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || num(room, "status") != 1 || !str(u, "id").equals(str(room, "host_uid"))) {
                return fail(1, "直播不存在");
            }
            boolean coins = c.intOf("type", 2) == 2;
            int amount = c.intOf("amount", 0);
            int total = c.intOf("total", 0);
            if (total <= 0 || amount < total) {
                return fail(1, "每个红包至少1" + (coins ? "金币" : "积分"));
            }
            synchronized (store) {
                if (num(u, coins ? "coin_num" : "score") < amount) {
                    return coins ? fail(2, "金币不足") : fail(1, "积分不足");
                }
                store.bump(u, coins ? "coin_num" : "score", -amount);
                JsonObject red = store.insert("live_red_envelopes", obj("cid", c.get("live_id"), "host_uid", str(u, "id"),
                        "red_type", coins ? "2" : "1", "amount", amount, "total", total, "time", now()));
                return bare(obj("id", str(red, "id")));
            }
        });
        route("appapi/live-show/goodsSwitch", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || !str(u, "id").equals(str(room, "host_uid"))) {
                return fail(1, "直播不存在");
            }
            room.addProperty("is_open_goods", c.intOf("open", 0) == 1 ? 1 : 0);
            return env(null);
        });
    }

    /** The signed-in staff member (sub-user) of a teamwork request; error 100 otherwise. */
    private JsonObject needEditor(Call c) {
        String id;
        synchronized (store) {
            id = store.editorSessions.get(c.get("sessionid"));
        }
        JsonObject e = id == null ? null : store.find("editors", "id", id);
        if (e == null) {
            throw new Refused(fail(100, "登录已失效，请重新登录"));
        }
        return e;
    }

    /** One page of a staff member's content, newest first, of the model, status and keyword asked for. */
    private List<JsonObject> editorContent(Call c, JsonObject editor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("editor_contents", "uid", str(editor, "id"))) {
            boolean model = c.intOf("modelid", 0) == 0 || c.intOf("modelid", 0) == num(row, "modelid");
            boolean status = c.get("status").isEmpty() || c.get("status").equals(str(row, "status"));
            if (model && status && String.valueOf(str(row, "title")).contains(c.get("keyword"))) {
                // with the page that previews it (the detail screens load it)
                JsonObject o = row.deepCopy();
                o.addProperty("url", "{base}h5/teamwork/content/" + str(row, "id"));
                out.add(0, o);
            }
        }
        return page(out, c.intOf("page", 1), c.intOf("pcount", 10));
    }

    /** A page of the live-show replays, newest first; max_id keeps later pages where page 1 left them. */
    private JsonArray replays(JsonObject me, int page, int size, long maxId) {
        List<JsonObject> rows = new ArrayList<>(store.table("live_show_records"));
        rows.removeIf(r -> maxId > 0 && num(r, "id") > maxId);
        rows.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject r : page(rows, page, size)) {
            JsonObject item = liveItem(obj("live_id", num(r, "id"), "host_uid", str(r, "uid")), me);
            item.remove("live_info");
            item.add("vod_info", r.deepCopy());
            out.add(item);
        }
        return out;
    }

    /** A live-show room as the index lists it: the room and its host. */
    private JsonObject liveItem(JsonObject room, JsonObject me) {
        JsonObject host = store.find("users", "id", str(room, "host_uid"));
        JsonObject hostOut = obj("userid", str(room, "host_uid"), "nickname", str(host, "nickname"),
                "image", str(host, "image"), "gender", str(host, "gender"),
                "is_follow", me != null && store.set(store.follows, str(me, "id")).contains(str(room, "host_uid")) ? 1 : 0);
        return obj("cid", num(room, "live_id"), "uid_info", hostOut, "live_info", room.deepCopy());
    }

    // ---------------------------------------------------------------- account: profile, wallet, media application, mall, discover

    /** The signed-in user's own fields that user/update may not change. */
    private static final Set<String> NOT_EDITABLE = Set.of("devID", "timestamp", "uniqueid", "sessionid", "uid", "id",
            "phone", "password", "coin_num", "score", "invitation_code", "code", "code_sessionid");

    private void accountRoutes() {
        // --- personal page and profile editing
        route("appapi/user/others", c -> {
            JsonObject author = store.find("users", "id", c.get("uid"));
            if (author == null) {
                return fail(1, "用户不存在");
            }
            JsonObject me = user(c);
            boolean own = me != null && str(me, "id").equals(str(author, "id"));
            JsonObject u = userOut(author, null);
            u.addProperty("focus", store.set(store.follows, str(author, "id")).size());
            u.addProperty("fens", followers(str(author, "id")));
            u.addProperty("all_num", store.where("we_media_contents", "uid", str(author, "id")).size());
            u.add("dingyue_num", u.get("fens"));
            u.addProperty("follow", me != null && store.set(store.follows, str(me, "id")).contains(str(author, "id")));
            return bare(obj("is_own", own, "user", u, "tab", array(store.table("personal_tabs")),
                    "tab_columns", array(store.table("personal_tab_columns"))));
        });
        route("appapi/user/update", c -> {
            JsonObject u = needUser(c);
            synchronized (store) {
                for (Map.Entry<String, String> e : c.p.entrySet()) {
                    if (!NOT_EDITABLE.contains(e.getKey())) {
                        u.addProperty(e.getKey(), e.getValue().trim());
                    }
                }
            }
            return env(userOut(u, null));
        });
        route("appapi/user/getPersonalContentList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("cards", "create_uid", c.get("uid"))) {
                if (c.get("cid").isEmpty() || c.get("cid").equals(str(row, "modelid"))) {
                    rows.add(row);
                }
            }
            return bare(obj("list", array(page(rows, c.intOf("page", 1), c.intOf("pcount", 20))), "sum", rows.size()));
        });
        route("appapi/shortvideo/profile", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("short_videos")) {
                if (c.get("uid").equals(str(row.getAsJsonObject("user"), "userid"))) {
                    rows.add(row);
                }
            }
            // Another's list shows only approved videos; the author's own shows the rejected ones too.
            return env(array(page(c.get("uid").equals(str(user(c), "id")) ? rows : approved(rows), c.intOf("page", 1), c.intOf("pcount", 10))));
        });

        // --- wallet: the score log and the prizes won with points
        route("appapi/Notice/money", c -> {
            JsonObject u = readKind(needUser(c), 3);
            List<JsonObject> rows = store.where("score_logs", "uid", str(u, "id"));
            int pageNo = c.p.containsKey("page") ? c.intOf("page", 1) : c.intOf("", 1);
            return bare(obj("data", array(page(rows, pageNo, c.intOf("pcount", 10))), "money", String.valueOf(num(u, "score"))));
        });
        route("appapi/score/myAward", c -> {
            // The user's prizes of one state (status: 0 to collect, 1 collected, 2 expired).
            List<JsonObject> mine = store.where("prizes", "uid", str(needUser(c), "id"));
            mine.removeIf(p -> num(p, "status") != c.intOf("status", 0));
            return env(array(page(mine, c.intOf("page", 1), c.intOf("pcount", 10))));
        });

        // --- applying to open a media account: one application under review at a time
        route("appapi/we-media/agreement", c -> {
            List<JsonObject> rows = store.table("we_media_agreements");
            return rows.isEmpty() ? fail(1, "暂无协议") : bare(rows.get(0).deepCopy());
        });
        route("appapi/we-media/checkName", c -> mediaNameTaken(c.get("media_name")) ? fail(1, "该名称已被使用") : env(null));
        route("appapi/we-media/applyPost", c -> {
            JsonObject u = needUser(c);
            // A person (type 1) proves who they are; a company (type 2) names itself and shows its licence.
            String proof = c.get("type").equals("2") ? "company_name,company_image" : "id_number";
            for (String field : ("media_name,slogan,content,image,name,phone," + proof).split(",")) {
                if (c.get(field).isEmpty()) {
                    return fail(1, "请填写完整的申请信息");
                }
            }
            for (JsonObject a : store.where("we_media_applies", "uid", str(u, "id"))) {
                if (num(a, "status") == 1 || num(a, "status") == 2) {
                    return fail(1, "您已提交过申请");
                }
            }
            if (mediaNameTaken(c.get("media_name"))) {
                return fail(1, "该名称已被使用");
            }
            JsonObject a = obj("uid", str(u, "id"), "status", 1, "created", now());
            for (String field : new String[]{"type", "media_name", "slogan", "content", "image", "name", "id_number",
                    "phone", "id_front", "id_back", "company_name", "company_image", "company_site"}) {
                if (!c.get(field).isEmpty()) {
                    a.addProperty(field, c.get(field));
                }
            }
            store.insert("we_media_applies", a);
            return env(null);
        });
        route("appapi/we-media/checkApplyStatus", c -> {
            List<JsonObject> applies = store.where("we_media_applies", "uid", str(needUser(c), "id"));
            if (applies.isEmpty()) {
                return bare(obj("status", 0, "type", 0, "msg", ""));
            }
            JsonObject last = applies.get(applies.size() - 1);
            long status = num(last, "status");
            return bare(obj("status", status, "type", num(last, "type"),
                    "msg", status == 1 ? "您的申请已提交，请耐心等待审核" : str(last, "reason")));
        });

        // --- points mall: the mall's sign-in address for the visitor (the mall itself is an H5 page)
        route("appapi/duiba/redirect", c -> {
            JsonObject u = user(c);
            String url = store.table("shop_links").isEmpty() ? "{base}h5/shop" : str(store.table("shop_links").get(0), "url");
            url += "?uid=" + (u == null ? "not_login" : str(u, "id"));
            if (!c.get("redirect").isEmpty()) {
                url += "&redirect=" + c.get("redirect");
            }
            return bare(obj("url", url));
        });

        // --- discover: the service grid, its categories, the visitor's collected services, weather
        route("appapi/service/serviceIndex", c -> {
            JsonObject u = user(c);
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject row : store.table("services")) {
                if (num(row, "hot") == 1) {
                    hot.add(service(row, u));
                }
            }
            List<JsonObject> collected = new ArrayList<>();
            if (u != null) {
                for (JsonObject mark : store.where("service_collects", "uid", str(u, "id"))) {
                    JsonObject row = store.find("services", "id", str(mark, "sid"));
                    if (row != null) {
                        collected.add(service(row, u));
                    }
                }
            }
            return env(obj("focus", new JsonArray(), "collect", array(collected), "hot", array(hot)));
        });
        route("appapi/service/serviceList", c -> {
            JsonObject u = user(c);
            JsonArray cates = new JsonArray();
            for (JsonObject cate : store.table("service_cates")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : store.where("services", "cate", str(cate, "id"))) {
                    rows.add(service(row, u));
                }
                cates.add(obj("id", str(cate, "id"), "title", str(cate, "title"), "data", array(rows)));
            }
            return bare(obj("cate", cates));
        });
        route("appapi/service/collect", c -> {
            JsonObject u = needUser(c);
            if (store.find("services", "id", c.get("sid")) == null) {
                return fail(1, "服务不存在");
            }
            if (serviceMark(str(u, "id"), c.get("sid")) == null) {
                store.insert("service_collects", obj("uid", str(u, "id"), "sid", c.get("sid"), "created", now()));
            }
            return env(null);
        });
        route("appapi/service/unCollect", c -> {
            JsonObject mark = serviceMark(str(needUser(c), "id"), c.get("sid"));
            if (mark != null) {
                store.delete("service_collects", mark);
            }
            return env(null);
        });
        route("appapi/weather/index", c -> {
            List<JsonObject> rows = store.table("weather");
            JsonObject city = rows.isEmpty() ? null : rows.get(0);
            return bare(obj("image", city == null ? "" : str(city, "city_name"), "city", city == null ? JsonNull.INSTANCE : city.deepCopy()));
        });
    }

    /** A service as the grids list it: how many collected it, and whether this visitor did. */
    private JsonObject service(JsonObject row, JsonObject u) {
        JsonObject o = row.deepCopy();
        o.addProperty("fav_users", store.where("service_collects", "sid", str(row, "id")).size());
        o.addProperty("collect", u != null && serviceMark(str(u, "id"), str(row, "id")) != null);
        return o;
    }

    private JsonObject serviceMark(String uid, String sid) {
        for (JsonObject mark : store.where("service_collects", "uid", uid)) {
            if (sid.equals(str(mark, "sid"))) {
                return mark;
            }
        }
        return null;
    }

    /** Whether a media account or an application under review already has the name. */
    private boolean mediaNameTaken(String name) {
        for (JsonObject account : store.where("users", "nickname", name)) {
            if (account.has("we_media_cat")) {
                return true;
            }
        }
        for (JsonObject a : store.where("we_media_applies", "media_name", name)) {
            if (num(a, "status") != 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The COS settings the uploaders ask for, and the cloud storage media are uploaded to (the video service at fs.vodUploadUrl, COS at
     * fs.cosEndpoint): PUT storage/<key> keeps the body under that key, POST storage/<dir>/<name>
     * under a new key <dir>/<id>/<name>; both need an Authorization and answer {id, url} with the
     * body's MD5 as ETag. GET storage/<key> serves the bytes kept (table storage_objects).
     */
    private void storageRoutes() {
        // The COS bucket settings and a temporary key for a signed-in user (politics) or editor
        // (teamwork), as the whole body.
        Route cosSetting = c -> {
            long now = System.currentTimeMillis() / 1000;
            return bare(obj("setting", store.table("cos_settings").get(0).deepCopy(), "STStoken", obj("TmpSecretId", "sts" + store.newSecret(16),
                    "TmpSecretKey", store.newSecret(32), "Token", store.newSecret(40), "CreatedTime", now, "ExpiredTime", now + 1800)));
        };
        route("politics/getTencentCosSetting", c -> {
            needUser(c);
            return cosSetting.handle(c);
        });
        route("teamwork/videolibrary/getTencentCosSetting", c -> {
            synchronized (store) {
                if (!store.editorSessions.containsKey(c.get("sessionid"))) {
                    return fail(100, "登录已失效，请重新登录");
                }
            }
            return cosSetting.handle(c);
        });
        http.createContext("/storage/", ex -> {
            try {
                String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/storage/".length()), StandardCharsets.UTF_8);
                String method = ex.getRequestMethod();
                if (method.equals("GET")) {
                    JsonObject row = store.find("storage_objects", "key", key);
                    if (row == null) {
                        send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, str(row, "type"), Base64.getDecoder().decode(str(row, "bytes")));
                    }
                    return;
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (!method.equals("PUT") && !method.equals("POST") || key.isEmpty()) {
                    send(ex, 405, "text/plain", ("cannot " + method + " " + key).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (auth == null || auth.isEmpty()) {
                    send(ex, 403, "text/plain", "AccessDenied: no Authorization".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] bytes = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject row;
                synchronized (store) {
                    JsonObject old = store.find("storage_objects", "key", key);
                    if (method.equals("PUT") && old != null) {
                        store.delete("storage_objects", old);
                    }
                    row = store.insert("storage_objects", obj("bytes", Base64.getEncoder().encodeToString(bytes),
                            "size", bytes.length, "type", type == null ? "application/octet-stream" : type, "created", now()));
                    if (method.equals("POST")) {
                        int slash = key.lastIndexOf('/');
                        key = key.substring(0, slash + 1) + str(row, "id") + "/" + key.substring(slash + 1);
                    }
                    row.addProperty("key", key);
                }
                StringBuilder md5 = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                    md5.append(String.format("%02x", b));
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(obj("id", str(row, "id"),
                        "url", baseUrl() + "storage/" + key)).getBytes(StandardCharsets.UTF_8));
            } catch (java.security.NoSuchAlgorithmException | RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    // ---------------------------------------------------------------- community: 晒照, 问吧, 活动

    /** A photo post as the hall lists it (PosterRecommend: its cover) or as its detail reads it (all photos). */
    private JsonObject spacePost(JsonObject row, JsonObject me, boolean detail) {
        JsonObject o = row.deepCopy();
        JsonArray images = new JsonArray();
        String list = str(row, "image");
        for (String url : list == null ? new String[0] : list.replaceAll("^\\[|\\]$", "").split(",")) {
            if (!url.isEmpty()) {
                images.add(obj("image", url));
            }
        }
        String cover = images.size() == 0 ? null : str(images.get(0).getAsJsonObject(), "image");
        if (detail) {
            o.add("image", images);
        } else {
            o.addProperty("image", cover);
        }
        o.addProperty("image_cover", cover);
        o.addProperty("image_width", 320);
        o.addProperty("image_height", 180);
        JsonObject author = store.find("users", "id", str(row, "create_uid"));
        o.add("user", author == null ? obj("nickname", "") : userOut(author, null));
        JsonObject topic = store.find("space_topics", "id", str(row, "topic_id"));
        if (topic != null) {
            o.add("topic", topic.deepCopy());
            o.add("tag", obj("title", str(topic, "title")));
        }
        o.addProperty("space_url", "{base}h5/space/" + str(row, "id"));
        o.addProperty("comment_num", store.where("comments", "cid", str(row, "id")).size());
        o.addProperty("is_like", me != null && store.set(store.loves, str(me, "id")).contains("space:" + str(row, "id")));
        return o;
    }

    /** The users who liked a photo post (PraiseUser). */
    private JsonArray praisers(String postId) {
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("users")) {
            if (store.set(store.loves, str(u, "id")).contains("space:" + postId)) {
                out.add(obj("uid", num(u, "id"), "username", str(u, "nickname"), "image", str(u, "image"), "level", str(u, "level")));
            }
        }
        return out;
    }

    /** An ask as the lists show it (AskItem): the asker's title, its text and its answers. */
    private JsonObject askItem(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.addProperty("answer_num", store.where("answers", "ask_id", str(row, "id")).size());
        o.addProperty("redirect_url", "{base}web/ask/ask/" + str(row, "id"));
        return o;
    }

    private void communityRoutes() {
        // --- 晒照: topics, posts with photos, the hall
        route("appapi/space/getTopic", c -> env(array(page(c.get("keyword").isEmpty() ? store.table("space_topics")
                : matching("space_topics", c.get("keyword"), "title"), c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/space/Add", c -> {
            JsonObject u = needUser(c);
            if (c.get("content").isEmpty()) {
                return fail(1, "请输入内容");
            }
            if (c.get("image").replaceAll("[\\[\\]]", "").isEmpty()) {
                return fail(1, "请至少上传一张图片");
            }
            if (store.find("space_topics", "id", c.get("topic_id")) == null) {
                return fail(1, "请选择话题");
            }
            JsonObject post = c.get("id").isEmpty() ? null : store.find("space_posts", "id", c.get("id"));
            if (post != null && !str(post, "create_uid").equals(str(u, "id"))) {
                return fail(1, "无权编辑");
            }
            if (post == null) {
                post = store.insert("space_posts", obj("create_uid", str(u, "id"), "create_time", now()));
            }
            post.addProperty("content", c.get("content"));
            post.addProperty("image", c.get("image"));
            post.addProperty("topic_id", c.get("topic_id"));
            return bare(obj("id", str(post, "id"), "error_msg", "发布成功"));
        });
        Route recommended = c -> {
            JsonObject me = user(c);
            List<JsonObject> rows = new ArrayList<>(store.table("space_posts"));
            Collections.reverse(rows); // newest first
            JsonArray data = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 20))) {
                data.add(spacePost(row, me, false));
            }
            JsonObject o = env(data);
            o.addProperty("max_id", rows.isEmpty() ? 0 : num(rows.get(0), "id"));
            return o;
        };
        route("appapi/space/getRecommend", recommended);
        route("appapi/space/getRecommendPage", recommended);
        route("appapi/space/newPostslist", c -> {
            JsonObject me = user(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("space_posts")) {
                if (c.intOf("max_id", 0) == 0 || num(row, "id") <= c.intOf("max_id", 0)) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows); // newest first, from max_id down when paging
            JsonArray posts = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 20))) {
                posts.add(spacePost(row, me, false));
            }
            return bare(obj("max_id", rows.isEmpty() ? 0 : num(rows.get(0), "id"), "posts", posts));
        });
        route("appapi/space/spacePostOne", c -> {
            JsonObject row = store.find("space_posts", "id", c.get("id"));
            return row == null ? fail(1, "帖子不存在") : env(spacePost(row, user(c), true));
        });
        route("appapi/space/getSpaceTopicList", c -> {
            JsonObject topic = store.find("space_topics", "id", c.get("topic_id"));
            if (topic == null) {
                return fail(1, "话题不存在");
            }
            JsonObject me = user(c);
            List<JsonObject> rows = new ArrayList<>(store.where("space_posts", "topic_id", c.get("topic_id")));
            Collections.reverse(rows); // type 1: newest first; 2: most liked first; 3: a vote topic's entries by votes
            boolean votes = c.intOf("type", 1) == 3;
            if (c.intOf("type", 1) == 2 || votes) {
                rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "like")).reversed());
            }
            if (votes && num(topic, "vote") != 1) {
                rows.clear();
            }
            JsonArray posts = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 20))) {
                posts.add(spacePost(row, me, votes));
            }
            JsonObject t = topic.deepCopy();
            t.addProperty("post_num", store.where("space_posts", "topic_id", c.get("topic_id")).size());
            return bare(obj("max_id", rows.isEmpty() ? 0 : num(rows.get(0), "id"), "topic", t, "posts", posts));
        });
        route("appapi/space/spacePvAddOne", c -> {
            JsonObject row = store.find("space_posts", "id", c.get("id"));
            if (row != null) {
                store.bump(row, "views", 1);
            }
            return env(null);
        });
        route("appapi/space/getSpacePlate", c -> {
            // Read both as PlateList (plate) and as ResponseBase<List<Plate>> (data).
            JsonArray plates = array(page(c.get("keyword").isEmpty() ? store.table("space_plates")
                    : matching("space_plates", c.get("keyword"), "title"), c.intOf("page", 1), c.intOf("pcount", 20)));
            return bare(obj("plate", plates, "data", plates));
        });
        route("appapi/space/getSpacePlateList", c -> {
            JsonObject me = user(c);
            List<JsonObject> rows = new ArrayList<>(store.where("space_posts", "plate_id", c.get("plate_id")));
            Collections.reverse(rows); // type 1: newest first; 2: most liked first
            if (c.intOf("type", 1) == 2) {
                rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "like")).reversed());
            }
            JsonArray posts = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 10))) {
                posts.add(spacePost(row, me, false));
            }
            return bare(obj("max_id", rows.isEmpty() ? 0 : num(rows.get(0), "id"), "posts", posts));
        });
        route("appapi/space/postsdel", c -> {
            JsonObject u = needUser(c);
            JsonObject row = store.find("space_posts", "id", c.get("id"));
            if (row == null || !str(row, "create_uid").equals(str(u, "id"))) {
                return fail(1, "帖子不存在");
            }
            store.delete("space_posts", row);
            return env(null);
        });

        // --- 圈子: a post as its detail page reads it (PosterContent), its likes, blocking its author
        route("appapi/circle/postone", c -> {
            JsonObject row = store.find("space_posts", "id", c.get("id"));
            if (row == null) {
                return fail(1, "帖子不存在");
            }
            JsonObject me = user(c);
            JsonObject o = spacePost(row, me, true);
            JsonObject topic = o.has("topic") ? o.remove("topic").getAsJsonObject() : null;
            o.add("topic", topic == null ? new JsonArray() : array(List.of(topic)));
            JsonObject author = store.find("users", "id", str(row, "create_uid"));
            o.add("user", author == null ? obj("nickname", "") : userOut(author, null));
            o.add("praise", praisers(str(row, "id")));
            o.addProperty("like", o.get("praise").getAsJsonArray().size());
            o.addProperty("ops", me != null && str(row, "create_uid").equals(str(me, "id")));
            o.add("tip", array(spaceTips(str(row, "id"))));
            o.addProperty("is_tip", me != null && store.where("space_tips", "pid", str(row, "id")).stream()
                    .anyMatch(t -> str(t, "uid").equals(str(me, "id"))));
            return env(o);
        });
        route("appapi/circle/getpraiseApi", c -> env(praisers(c.get("id"))));
        route("appapi/circle/addlove", c -> {
            JsonObject u = needUser(c);
            String key = "space:" + c.get("id");
            if (store.find("space_posts", "id", c.get("id")) == null) {
                return fail(1, "帖子不存在");
            }
            if (!store.set(store.loves, str(u, "id")).add(key)) {
                store.set(store.loves, str(u, "id")).remove(key);
            }
            return env(null);
        });
        route("appapi/circle/circleblock", c -> {
            JsonObject u = needUser(c);
            if (store.find("users", "id", c.get("UidBlock")) == null) {
                return fail(1, "用户不存在");
            }
            store.insert("blocks", obj("uid", str(u, "id"), "blocked", c.get("UidBlock"), "created", now()));
            return env(null);
        });

        // --- 问吧: topics, asks, answers
        route("appapi/ask/config", c -> env(obj("setting", store.table("ask_settings").isEmpty() ? null
                : store.table("ask_settings").get(0).deepCopy())));
        route("appapi/ask/topic", c -> bare(obj("list", array(page(c.get("keyword").isEmpty() ? store.table("ask_topics")
                : matching("ask_topics", c.get("keyword"), "name"), c.intOf("page", 1), c.intOf("pcount", 10))))));
        route("appapi/ask/askSubmit", c -> {
            JsonObject u = needUser(c);
            if (store.find("ask_topics", "id", c.get("fid")) == null) {
                return fail(1, "请选择话题");
            }
            if (c.get("title").isEmpty()) {
                return fail(1, "请输入标题");
            }
            store.insert("asks", obj("uid", str(u, "id"), "fid", c.get("fid"), "title", c.get("title"),
                    "content", c.get("content"), "text", c.get("title"), "status", 1, "create_time", now()));
            return env(null);
        });
        route("appapi/ask/askInfo", c -> {
            JsonObject me = user(c);
            String uid = c.get("uid").isEmpty() && me != null ? str(me, "id") : c.get("uid");
            List<JsonObject> rows = new ArrayList<>(store.where("asks", "uid", uid));
            Collections.reverse(rows);
            JsonArray data = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 10))) {
                data.add(askItem(row));
            }
            return env(obj("is_own", me != null && uid.equals(str(me, "id")), "count", rows.size(), "data", data));
        });
        route("appapi/ask/askList", c -> {
            // A topic's asks (cid), the asks matching a search (keyword), or all; newest first.
            List<JsonObject> rows = new ArrayList<>(c.get("cid").isEmpty() ? store.table("asks") : store.where("asks", "fid", c.get("cid")));
            if (!c.get("keyword").isEmpty()) {
                rows.retainAll(matching("asks", c.get("keyword"), "title"));
            }
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 10))) {
                list.add(askItem(row));
            }
            JsonObject topic = store.find("ask_topics", "id", c.get("cid"));
            return bare(obj("topic_title", topic == null ? null : str(topic, "name"), "list", list));
        });
        route("appapi/ask/answerOne", c -> {
            JsonObject ask = store.find("asks", "id", c.get("id"));
            if (ask == null) {
                return fail(1, "问题不存在");
            }
            JsonObject asker = store.find("users", "id", str(ask, "uid"));
            return env(obj("id", num(ask, "id"), "name", asker == null ? "" : str(asker, "nickname"), "title", str(ask, "title")));
        });
        route("appapi/ask/answerTwo", c -> {
            JsonObject u = needUser(c);
            if (store.find("asks", "id", c.get("id")) == null) {
                return fail(1, "问题不存在");
            }
            store.insert("answers", obj("ask_id", c.get("id"), "uid", str(u, "id"), "content", c.get("content"), "create_time", now()));
            return env(null);
        });
        route("appapi/ask/askDetail", c -> {
            JsonObject ask = store.find("asks", "id", c.get("id"));
            if (ask == null) {
                return fail(1, "问题不存在");
            }
            JsonObject me = user(c);
            JsonObject o = askItem(ask);
            o.addProperty("ask_id", num(ask, "id"));
            o.addProperty("passed", 1);
            o.addProperty("is_own", me != null && str(ask, "uid").equals(str(me, "id")));
            JsonObject asker = store.find("users", "id", str(ask, "uid"));
            o.add("user", asker == null ? obj("nickname", "") : userOut(asker, null));
            o.addProperty("create_uid", num(ask, "uid"));
            o.add("content", contentItems(ask));
            o.addProperty("share_url", "{base}h5/ask/" + str(ask, "id"));
            keptState(o, me, str(ask, "id"));
            return env(o);
        });
        route("appapi/ask/recommendInvita", c -> {
            JsonObject me = user(c);
            JsonObject ask = store.find("asks", "id", c.get("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.table("users")) {
                if (u.has("phone") && (me == null || !str(u, "id").equals(str(me, "id"))) && (ask == null || !str(u, "id").equals(str(ask, "uid")))) {
                    boolean invited = store.where("ask_invites", "ask_id", c.get("id")).stream().anyMatch(i -> str(u, "id").equals(str(i, "uid")));
                    list.add(obj("uid", num(u, "id"), "name", str(u, "nickname"), "nickname", str(u, "nickname"),
                            "image", str(u, "image"), "is_invited", invited));
                }
            }
            return bare(obj("list", array(page(list, c.intOf("page", 1), c.intOf("pcount", 12)))));
        });
        route("appapi/ask/addInvita", c -> {
            JsonObject u = needUser(c);
            if (store.find("asks", "id", c.get("id")) == null || store.find("users", "id", c.get("uidd")) == null) {
                return fail(1, "邀请失败");
            }
            store.insert("ask_invites", obj("ask_id", c.get("id"), "uid", c.get("uidd"), "by", str(u, "id"), "created", now()));
            return env(null);
        });
        route("appapi/ask/focus", c -> bare(obj("focus", array(store.table("ask_focus")))));
        route("appapi/ask/del", c -> {
            JsonObject u = needUser(c);
            JsonObject ask = store.find("asks", "id", c.get("id"));
            if (ask == null || !str(ask, "uid").equals(str(u, "id"))) {
                return fail(1, "问题不存在");
            }
            store.delete("asks", ask);
            return env(null);
        });

        // --- 活动: the events list, an event's detail, signing up
        route("appapi/activity/index", c -> {
            JsonObject me = user(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("activities")) {
                int type = c.intOf("type", 0);
                boolean signed = me != null && store.where("activity_signs", "activity_id", str(row, "activity_id")).stream()
                        .anyMatch(s -> str(me, "id").equals(str(s, "uid")));
                if ((type == 0 || (type == 4 ? signed : String.valueOf(type).equals(str(row, "status"))))
                        && (c.intOf("last_id", 0) == 0 || num(row, "id") < c.intOf("last_id", 0))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "id")).reversed());
            return bare(obj("order", "desc", "data", array(page(rows, 1, 10))));
        });
        route("appapi/activity/get", c -> {
            JsonObject row = store.find("activities", "activity_id", c.get("cid"));
            if (row == null) {
                return env(null);
            }
            JsonObject me = user(c);
            JsonObject o = row.deepCopy();
            JsonObject author = store.find("users", "id", str(row, "uid"));
            JsonObject who = author == null ? obj("nickname", "") : userOut(author, null);
            who.addProperty("userid", num(author, "id"));
            who.addProperty("photo", str(author, "image"));
            o.add("user", who);
            o.addProperty("comments", store.where("comments", "cid", c.get("cid")).size());
            o.addProperty("is_love", me != null && store.set(store.loves, str(me, "id")).contains("307:" + c.get("cid")) ? 1 : 0);
            o.addProperty("is_faved", me != null && store.set(store.favs, str(me, "id")).contains("307:" + c.get("cid")) ? 1 : 0);
            return env(o);
        });
        route("appapi/activity/outdoorSign", c -> {
            JsonObject u = needUser(c);
            JsonObject row = store.find("activities", "activity_id", c.get("cid"));
            if (row == null) {
                return fail(1, "活动不存在");
            }
            store.insert("activity_signs", obj("activity_id", str(row, "activity_id"), "uid", str(u, "id"), "created", now()));
            return bare(obj("error_msg", "报名成功", "url", str(row, "url")));
        });
    }

    /**
     * The community's 推荐 feed (RecommendEntity): photo posts (type 2: the image's url is the post's
     * page, as the hall's space_url), then short videos (type 1), newest first. After a publish the app sends the new item's id and its kind (1: photo post,
     * else a video), and that item leads the feed.
     */
    private void findRoutes() {
        route("appapi/find/rec", c -> {
            List<JsonObject> posts = new ArrayList<>(store.table("space_posts"));
            List<JsonObject> videos = approved(store.table("short_videos"));
            Collections.reverse(posts);
            Collections.reverse(videos);
            List<JsonObject> published = c.get("type").equals("1") ? posts : videos;
            JsonObject first = c.get("id").isEmpty() ? null : store.find(published == posts ? "space_posts" : "short_videos", "id", c.get("id"));
            if (first != null) {
                published.remove(first);
                published.add(0, first);
            }
            JsonArray feed = new JsonArray();
            for (JsonObject row : posts) {
                String images = str(row, "image") == null ? "" : str(row, "image").replaceAll("^\\[|\\]$", "");
                String cover = images.split(",")[0];
                JsonObject author = store.find("users", "id", str(row, "create_uid"));
                JsonObject topic = store.find("space_topics", "id", str(row, "topic_id"));
                feed.add(obj("id", num(row, "id"), "type", 2, "content", str(row, "content"), "request_id", "rec-post-" + str(row, "id"),
                        "image", obj("cover", cover, "url", "{base}h5/space/" + str(row, "id"), "w", "320", "h", "180"),
                        "user", author == null ? obj("nickname", "") : obj("userid", num(author, "id"), "nickname", str(author, "nickname"), "image", str(author, "image")),
                        "tag", topic == null ? new JsonArray() : array(List.of(obj("title", str(topic, "title"))))));
            }
            for (JsonObject row : videos) {
                JsonObject tag = row.has("tag") && row.get("tag").isJsonObject() ? row.getAsJsonObject("tag") : null;
                feed.add(obj("id", num(row, "id"), "type", 1, "content", str(row, "content"), "request_id", "rec-video-" + str(row, "id"),
                        "video", obj("cover", str(row, "cover"), "url", str(row, "video"), "w", str(row, "cover_w"), "h", str(row, "cover_h"), "views", str(row, "views")),
                        "user", row.get("user"), "tag", tag == null ? new JsonArray() : array(List.of(obj("title", str(tag, "title"))))));
            }
            return env(feed);
        });
    }

    /**
     * The register and reset-password forms: the register agreement's link, the nickname check, and
     * a new password set with an SMS code (sendCodeSMS) sent to the phone.
     */
    /**
     * The map SDK's place search (its web service's form): places whose title, address or category
     * holds the keyword, nearest the region's centre first, paged.
     */
    private void placeRoutes() {
        route("ws/place/v1/search", c -> {
            String[] region = c.get("boundary").replaceAll("^region\\(|\\)$", "").split(",");
            double lat = region.length > 3 ? Double.parseDouble(region[2]) : 0;
            double lng = region.length > 3 ? Double.parseDouble(region[3]) : 0;
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : store.table("places")) {
                if ((str(p, "title") + str(p, "address") + str(p, "category")).contains(c.get("keyword"))) {
                    hits.add(p);
                }
            }
            hits.sort(Comparator.comparingDouble(p -> {
                JsonObject at = p.getAsJsonObject("location");
                return Math.hypot(at.get("lat").getAsDouble() - lat,
                        (at.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)));
            }));
            return obj("status", 0, "message", "query ok", "count", hits.size(),
                    "data", array(page(hits, c.intOf("page_index", 1), c.intOf("page_size", 10))));
        });
    }

    /**
     * AMap's place search around a point (its web service's form): places of one of the types
     * (joined by '|') whose title, address or type holds the keywords, within the radius in metres
     * of location (lon,lat), nearest first, paged.
     */
    private void amapPlaceRoutes() {
        route("v3/place/around", c -> {
            String[] at = c.get("location").split(",");
            double lon = Double.parseDouble(at[0]);
            double lat = Double.parseDouble(at[1]);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : store.table("places")) {
                String type = str(p, "type");
                boolean typed = c.get("types").isEmpty() || List.of(c.get("types").split("\\|")).stream().anyMatch(type::contains);
                if (typed && (str(p, "title") + str(p, "address") + type).contains(c.get("keywords"))
                        && metres(p, lat, lon) <= c.intOf("radius", 3000)) {
                    hits.add(p);
                }
            }
            hits.sort(Comparator.comparingDouble(p -> metres(p, lat, lon)));
            JsonArray pois = new JsonArray();
            for (JsonObject p : page(hits, c.intOf("page", 1), c.intOf("offset", 20))) {
                JsonObject l = p.getAsJsonObject("location");
                pois.add(obj("id", str(p, "id"), "name", str(p, "title"), "type", str(p, "type"), "address", str(p, "address"),
                        "location", l.get("lng").getAsString() + "," + l.get("lat").getAsString()));
            }
            return obj("status", "1", "info", "OK", "count", String.valueOf(hits.size()), "pois", pois);
        });
    }

    /**
     * AMap's cloud table search around a point (its web service's form): the table's rows
     * (`amap_cloud_rows` of that tableid) whose name or address holds the keywords, within the
     * radius in metres of center (lon,lat), that pass each filter (field:value, or field:[from,to]
     * compared as text, joined by '+'), nearest first, paged. A seed value "{today+N}" stands for
     * the date N days from the server's today (yyyy-MM-dd).
     */
    private void amapCloudRoutes() {
        route("datasearch/around", c -> {
            String[] at = c.get("center").split(",");
            double lon = Double.parseDouble(at[0]);
            double lat = Double.parseDouble(at[1]);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject row : store.where("amap_cloud_rows", "tableid", c.get("tableid"))) {
                JsonObject r = row.deepCopy();
                for (String field : new ArrayList<>(r.keySet())) {
                    Matcher days = Pattern.compile("\\{today([+-]\\d+)}").matcher(String.valueOf(str(r, field)));
                    if (days.matches()) {
                        r.addProperty(field, java.time.LocalDate.now().plusDays(Long.parseLong(days.group(1))).toString());
                    }
                }
                boolean passes = (str(r, "_name") + str(r, "_address")).contains(c.get("keywords"))
                        && metres(r, lat, lon) <= c.intOf("radius", 3000);
                for (String filter : c.get("filter").isEmpty() ? new String[0] : c.get("filter").split("\\+")) {
                    String field = filter.substring(0, filter.indexOf(':'));
                    String want = filter.substring(filter.indexOf(':') + 1);
                    String value = String.valueOf(str(r, field));
                    if (want.startsWith("[") && want.endsWith("]")) {
                        String[] range = want.substring(1, want.length() - 1).split(",");
                        passes &= value.compareTo(range[0]) >= 0 && value.compareTo(range[1]) <= 0;
                    } else {
                        passes &= value.equals(want);
                    }
                }
                if (passes) {
                    r.addProperty("_distance", String.valueOf(Math.round(metres(r, lat, lon))));
                    hits.add(r);
                }
            }
            hits.sort(Comparator.comparingDouble(r -> metres(r, lat, lon)));
            JsonArray datas = new JsonArray();
            for (JsonObject r : page(hits, c.intOf("page", 1), c.intOf("limit", 20))) {
                JsonObject l = r.getAsJsonObject("location");
                r.remove("location");
                r.remove("tableid");
                r.addProperty("_location", l.get("lng").getAsString() + "," + l.get("lat").getAsString());
                datas.add(r);
            }
            return obj("status", "1", "info", "OK", "count", String.valueOf(hits.size()), "datas", datas);
        });
    }

    /** How far a place is from lat, lon, in metres. */
    private static double metres(JsonObject place, double lat, double lon) {
        JsonObject at = place.getAsJsonObject("location");
        double dLat = Math.toRadians(at.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(at.get("lng").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.hypot(dLat, dLon);
    }

    private void accountFormRoutes() {
        route("appapi/user/agreement", c -> {
            JsonObject a = (JsonObject) store.config("agreement");
            return bare(obj("agreement_name", "《" + str(a, "user_protocol_title") + "》", "agreement_url", str(a, "user_protocol_url")));
        });
        route("appapi/user/namecheck", c -> store.find("users", "nickname", c.get("nickname")) == null
                ? env(null) : fail(1, "该昵称已被使用"));
        route("appapi/user/pwdupdate", c -> {
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null) {
                return fail(2, "该手机号未注册");
            }
            if (!store.checkSms(c.get("sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            if (c.get("pwd").length() < 6) {
                return fail(3, "密码至少6位");
            }
            synchronized (store) {
                u.addProperty("password", c.get("pwd"));
            }
            return env(userOut(u, null));
        });
    }

    /** Private letters between two users, oldest first; a letter as the signed-in user reads it. */
    private List<JsonObject> letters(String me, String peer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table("letters")) {
            if (me.equals(str(row, "from_uid")) && peer.equals(str(row, "to_uid"))
                    || peer.equals(str(row, "from_uid")) && me.equals(str(row, "to_uid"))) {
                out.add(row);
            }
        }
        return out;
    }

    private JsonObject letterOut(JsonObject row, String me) {
        JsonObject o = row.deepCopy();
        o.addProperty("is_other", !me.equals(str(row, "from_uid")));
        JsonObject sender = store.find("users", "id", str(row, "from_uid"));
        o.add("user", sender == null ? obj("userid", str(row, "from_uid")) : userOut(sender, null));
        return o;
    }

    /** The signed-in user, whatever uid names (in letters, the other side of the conversation); error 100 otherwise. */
    private JsonObject signedIn(Call c) {
        JsonObject u = user(c);
        if (u == null) {
            throw new Refused(fail(100, "登录已失效，请重新登录"));
        }
        return u;
    }

    private void letterRoutes() {
        // Conversations, newest first: each peer's last letter, unread while a letter from them is.
        route("appapi/letter/letterList", c -> {
            String me = str(signedIn(c), "id");
            Map<String, JsonObject> byPeer = new java.util.LinkedHashMap<>();
            Set<String> unread = new java.util.HashSet<>();
            for (JsonObject row : store.table("letters")) {
                String peer = me.equals(str(row, "from_uid")) ? str(row, "to_uid")
                        : me.equals(str(row, "to_uid")) ? str(row, "from_uid") : null;
                if (peer != null) {
                    byPeer.remove(peer);
                    byPeer.put(peer, row);
                    if (!me.equals(str(row, "from_uid")) && num(row, "is_read") == 0) {
                        unread.add(peer);
                    }
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : byPeer.entrySet()) {
                JsonObject peer = store.find("users", "id", e.getKey());
                rows.add(0, obj("content", str(e.getValue(), "content"), "create_time", str(e.getValue(), "create_time"),
                        "is_read", !unread.contains(e.getKey()), "user", peer == null ? obj("userid", e.getKey())
                                : obj("userid", num(peer, "id"), "nickname", str(peer, "nickname"),
                                "image", str(peer, "image"), "gender", str(peer, "gender"))));
            }
            return env(array(page(rows, c.intOf("page", 1), c.intOf("pcount", 20))));
        });
        // A text as a form (type 1); a picture as a multipart form (accept_uid, sessionid, the file as
        // Filedata), kept as an upload and sent as its URL (type 2, min_image and max_image).
        route("appapi/letter/letterAdd", c -> {
            boolean picture = String.valueOf(c.headers.get("content-type")).startsWith("multipart/");
            String me = picture ? partSession(c) : str(signedIn(c), "id");
            if (me == null) {
                return fail(100, "登录已失效，请重新登录");
            }
            String to = picture ? String.valueOf(part(c.body, "accept_uid")) : c.get("accept_uid");
            if (store.find("users", "id", to) == null) {
                return fail(1, "用户不存在");
            }
            if (!picture && c.get("content").isEmpty()) {
                return fail(1, "请输入内容");
            }
            String image = picture ? "{base}static/upload" + str(upload(c), "id") + ".png" : "";
            JsonObject row = store.insert("letters", obj("from_uid", me, "to_uid", to, "type", picture ? 2 : 1,
                    "content", c.get("content"), "min_image", image, "max_image", image, "is_read", 0, "create_time", now()));
            return env(letterOut(row, me));
        });
        // Pages from the newest back; max_id holds the newest id of page 1 so later pages stay put.
        route("appapi/letter/letterDetail", c -> {
            String me = str(signedIn(c), "id");
            List<JsonObject> all = letters(me, c.get("uid"));
            long maxId = c.get("max_id").isEmpty() ? (all.isEmpty() ? 0 : num(all.get(all.size() - 1), "id"))
                    : c.intOf("max_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : all) {
                if (num(row, "id") <= maxId) {
                    rows.add(0, letterOut(row, me));
                }
            }
            List<JsonObject> shown = page(rows, c.intOf("page", 1), c.intOf("pcount", 20));
            Collections.reverse(shown);
            JsonObject o = env(array(shown));
            o.addProperty("max_id", maxId);
            return o;
        });
        route("appapi/letter/letterFlush", c -> {
            String me = str(signedIn(c), "id");
            List<JsonObject> rows = new ArrayList<>();
            long newest = c.intOf("id", 0);
            for (JsonObject row : letters(me, c.get("uid"))) {
                newest = Math.max(newest, num(row, "id"));
                if (num(row, "id") > c.intOf("id", 0) && !me.equals(str(row, "from_uid"))) {
                    rows.add(letterOut(row, me));
                }
            }
            return bare(obj("flush_id", newest, "data", array(rows)));
        });
        // With a uid the letters from that user are read, without one all letters to the user.
        route("appapi/letter/letterRead", c -> {
            String me = str(signedIn(c), "id");
            for (JsonObject row : store.where("letters", "to_uid", me)) {
                if (c.get("uid").isEmpty() || c.get("uid").equals(str(row, "from_uid"))) {
                    row.addProperty("is_read", 1);
                }
            }
            return env(null);
        });
        route("appapi/letter/letterDel", c -> {
            String me = str(signedIn(c), "id");
            for (JsonObject row : letters(me, c.get("uid"))) {
                store.delete("letters", row);
            }
            return env(null);
        });
        // The conversation's pictures up to flush_id (the newest letter the chat holds), oldest first;
        // the tapped one (id) is_current.
        route("appapi/letter/letterLookImage", c -> {
            String me = str(signedIn(c), "id");
            JsonArray rows = new JsonArray();
            for (JsonObject row : letters(me, c.get("uid"))) {
                if (num(row, "type") == 2 && (c.get("flush_id").isEmpty() || num(row, "id") <= c.intOf("flush_id", 0))) {
                    JsonObject o = letterOut(row, me);
                    o.addProperty("is_current", str(row, "id").equals(c.get("id")));
                    rows.add(o);
                }
            }
            return env(rows);
        });
    }

    private void blockRoutes() {
        // The users the signed-in user blocked, as the block list's rows (filter: still blocked).
        route("appapi/user/blocklist", c -> {
            JsonObject u = needUser(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.where("blocks", "uid", str(u, "id"))) {
                JsonObject who = store.find("users", "id", str(b, "blocked"));
                if (who != null) {
                    rows.add(obj("id", num(who, "id"), "nickname", str(who, "nickname"), "image", str(who, "image"),
                            "gender", str(who, "gender"), "create_time", str(b, "created"), "filter", true));
                }
            }
            return bare(obj("block", array(page(rows, c.intOf("page", 1), c.intOf("pcount", 8)))));
        });
        route("appapi/circle/delblock", c -> {
            JsonObject u = needUser(c);
            for (JsonObject b : store.where("blocks", "uid", str(u, "id"))) {
                if (c.get("UidBlock").equals(str(b, "blocked"))) {
                    store.delete("blocks", b);
                }
            }
            return env(null);
        });
    }

    private void cancellationRoutes() {
        // Account removal: the SMS code sent to the user's own phone confirms it; the user is
        // marked cancelled and every session of theirs ends.
        route("appapi/user/cancellation", c -> {
            JsonObject u = needUser(c);
            if (!c.get("phone").equals(str(u, "phone"))
                    || !store.checkSms(c.get("code_sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            u.addProperty("cancelled", 1);
            synchronized (store) {
                store.sessions.values().removeIf(str(u, "id")::equals);
            }
            return env(null);
        });
    }

    private void bindPhoneRoutes() {
        // A third-party account (bind_id) takes a phone: the SMS code sent to it confirms it. The
        // phone's account, made from the third-party profile when the phone has none, keeps the
        // bind_id and is signed in.
        route("appapi/user/bindPhone", c -> {
            if (c.get("bind_id").isEmpty()) {
                return fail(1, "绑定信息已失效");
            }
            if (!store.checkSms(c.get("code_sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            JsonObject u = store.find("users", "phone", c.get("phone"));
            if (u == null) {
                u = store.insert("users", obj("phone", c.get("phone"),
                        "nickname", c.get("nickname").isEmpty() ? "用户" + c.get("phone").substring(7) : c.get("nickname"),
                        "gender", c.get("gender"), "intro", c.get("intro"),
                        "image", c.get("image").isEmpty() ? "{base}static/avatar.png" : c.get("image"),
                        "coin_num", "0", "score", 0, "level", "1", "createTime", now()));
            }
            synchronized (store) {
                u.addProperty("bind_id", c.get("bind_id"));
            }
            JsonObject answer = signIn(u);
            answer.getAsJsonObject("data").addProperty("bindphone", true);
            return answer;
        });
    }

    // ---------------------------------------------------------------- telvalix sub-app: TV guide, live rooms, community

    private void subAppJobRoutes() {
        route("sub:tvProgram/getTvChannel", c -> envelope(200, "success", array(store.table("sub_tv_channels"))));
        route("sub:tvProgram/getTvProgram", c -> envelope(200, "success",
                array(store.where("sub_tv_programs", "channelId", c.get("channelId")))));
        route("sub:live/activity/detail", c -> {
            JsonObject a = store.find("sub_live_activities", "id", c.get("id"));
            return a == null ? envelope(404, "直播不存在", null) : envelope(200, "success", a.deepCopy());
        });
        route("sub:live/activity/page", c -> {
            List<JsonObject> rows = c.get("columnId").isEmpty() ? store.table("sub_live_activities")
                    : store.where("sub_live_activities", "column", c.get("columnId"));
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
        // Comments (type 0) and room messages (1 entered, 2 followed) of a live activity, each
        // kind after its own cursor (ms) when one is sent; the answer carries the new cursors.
        route("sub:live/message/comment-message", c -> {
            long commentAfter = c.p.containsKey("commentStartTime") ? Long.parseLong(c.get("commentStartTime")) : -1;
            long messageAfter = c.p.containsKey("messageStartTime") ? Long.parseLong(c.get("messageStartTime")) : -1;
            long commentTs = Math.max(commentAfter, 0);
            long messageTs = Math.max(messageAfter, 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.where("sub_live_messages", "activityId", c.get("activityId"))) {
                boolean comment = num(m, "type") == 0;
                if (num(m, "time") > (comment ? commentAfter : messageAfter)) {
                    rows.add(m);
                    if (comment) commentTs = Math.max(commentTs, num(m, "time"));
                    else messageTs = Math.max(messageTs, num(m, "time"));
                }
            }
            return envelope(200, "success", obj("commentTimestamp", commentTs, "messageTimestamp", messageTs,
                    "commentsAndMessages", array(rows)));
        });
        route("sub:live/comment/comment", c -> liveMessage(c, 0, c.get("content")));
        route("sub:live/message/send", c -> liveMessage(c, c.intOf("type", 1), ""));
        route("sub:live/like/like", c -> {
            JsonObject a = store.find("sub_live_activities", "id", c.get("id"));
            return a == null ? envelope(404, "直播不存在", null) : envelope(200, "success", obj("likeNumber", store.bump(a, "likeNumber", 1)));
        });
        route("sub:live/online/heart-beat", c -> {
            JsonObject a = store.find("sub_live_activities", "id", c.get("activityId"));
            return a == null ? envelope(404, "直播不存在", null) : envelope(200, "success", null);
        });
        route("sub:community/createArticle", c -> {
            JsonObject m = needMember(c);
            if (c.get("content").isEmpty() && c.get("imageUrlList").isEmpty() && c.get("videoUrl").isEmpty()) {
                return envelope(400, "请输入内容", null);
            }
            // Stored as the community list reads it (CommunityVo), with its topic's name ("" for none).
            JsonObject topic = store.find("sub_hotspots", "hotspotId", c.get("hotspotId"));
            // imageUrlList comes as the list's text, "[url1, url2]"; kept as the JSON list of {url} that CommunityEntity reads.
            JsonArray images = new JsonArray();
            for (String url : c.get("imageUrlList").replaceAll("^\\[|\\]$", "").split(",\\s*")) {
                if (!url.isEmpty()) images.add(obj("url", url));
            }
            // videoUrl comes as the URL; kept as the JSON object {url} that CommunityEntity.getVideo reads.
            String video = c.get("videoUrl").isEmpty() ? "" : obj("url", c.get("videoUrl")).toString();
            JsonObject a = store.insert("sub_community_articles", obj("texts", c.get("content"), "images", images.size() == 0 ? "" : images.toString(),
                    "videos", video, "hotspotId", c.get("hotspotId"), "hotspotName", topic == null ? "" : str(topic, "hotspotName"), "memberId", str(m, "userId"),
                    "author", str(m, "nickname"), "avatarUrl", str(m, "avatarUrl"), "releaseDate", now(), "likeCount", 0, "commentCount", 0));
            a.addProperty("contentId", str(a, "id"));
            return envelope(200, "发布成功", null);
        });
        route("sub:community/list", c -> {
            List<JsonObject> rows = new ArrayList<>(store.table("sub_community_articles"));
            Collections.reverse(rows);
            if (!c.get("hotspotId").isEmpty()) {
                rows.removeIf(r -> !c.get("hotspotId").equals(str(r, "hotspotId")));
            }
            JsonObject me = member(c);
            rows.removeIf(r -> blocked(me, str(r, "memberId")));
            JsonArray out = new JsonArray();
            for (JsonObject r : page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10))) {
                JsonObject o = r.deepCopy();
                o.addProperty("commentCount", commentCount(r));
                out.add(o);
            }
            return envelope(200, "success", out);
        });
    }

    /** A comment or room message from the signed-in member (the live calls send "accessToken"). */
    private JsonObject liveMessage(Call c, int type, String content) {
        String token = c.headers.containsKey("accesstoken") ? c.headers.get("accesstoken") : c.headers.get("token");
        JsonObject m = member(new Call(c.path, c.p, Map.of("token", token == null ? "" : token), c.body));
        if (m == null) {
            return envelope(401, "登录已过期", null);
        }
        if (store.find("sub_live_activities", "id", c.get("activityId")) == null) {
            return envelope(404, "直播不存在", null);
        }
        if (type == 0 && content.isEmpty()) {
            return envelope(400, "评论内容不能为空", null);
        }
        store.insert("sub_live_messages", obj("activityId", c.get("activityId"), "recordId", c.get("recordId"), "type", type,
                "userId", str(m, "userId"), "nickname", str(m, "nickname"), "avatar", str(m, "avatarUrl"), "content", content,
                "time", System.currentTimeMillis()));
        return envelope(200, "success", new JsonObject());
    }

    /** The live room's reservations (the room's state is answered with getNewInternetLive). */
    private void liveRoomRoutes() {
        // Booking and cancelling are the same call: it flips the user's reservation of the live.
        route("appapi/broadcast/liveAppointment", c -> {
            JsonObject u = needUser(c);
            if (store.find("live_items", "live_id", c.get("cid")) == null) {
                return fail(1, "直播不存在");
            }
            List<JsonObject> mine = appointments(c.get("cid"), str(u, "id"));
            if (mine.isEmpty()) {
                store.insert("live_appointments", obj("cid", c.get("cid"), "uid", str(u, "id"),
                        "registrationid", c.get("registrationid"), "created", now()));
            } else {
                mine.forEach(row -> store.delete("live_appointments", row));
            }
            return env(null);
        });
    }

    private List<JsonObject> appointments(String cid, String uid) {
        List<JsonObject> rows = store.where("live_appointments", "cid", cid);
        rows.removeIf(row -> !uid.equals(str(row, "uid")));
        return rows;
    }

    /** The sub-app's comments, live columns, community topics and mine page counts. */
    private void subAppHostRoutes() {
        // Comments on a content (the TV chat room is one content), newest first.
        route("sub:article/getComments", c -> {
            List<JsonObject> rows = store.where("sub_comments", "contentId", c.get("contentId"));
            Collections.reverse(rows);
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
        route("sub:article/addComment", c -> {
            JsonObject m = needMember(c);
            if (c.get("content").isEmpty()) {
                return envelope(400, "评论内容不能为空", null);
            }
            JsonObject row = store.insert("sub_comments", obj("contentId", c.get("contentId"), "type", c.get("type"),
                    "content", c.get("content"), "memberId", str(m, "userId"), "nickname", str(m, "nickname"), "avatarUrl", str(m, "avatarUrl"),
                    "likes", 0, "timestamp", now()));
            row.addProperty("commentId", str(row, "id"));
            return envelope(200, "评论成功", null);
        });
        // The mine page's counts of the signed-in member: comments, follows, collects and the points total.
        route("sub:myPage/count", c -> {
            JsonObject m = member(c);
            return m == null ? envelope(401, "登录已过期", null) : envelope(200, "success",
                    obj("commentCount", String.valueOf(store.where("sub_comments", "memberId", str(m, "userId")).size()),
                            "focusCount", String.valueOf(store.where("sub_member_focus", "memberId", str(m, "userId")).size()),
                            "collectCount", String.valueOf(store.where("sub_article_keeps", "memberId", str(m, "userId")).size()),
                            "pointCount", String.valueOf(store.where("sub_point_logs", "memberId", str(m, "userId")).stream()
                                    .mapToLong(l -> num(l, "point")).sum())));
        });
        route("sub:live/activity/columns", c -> envelope(200, "success", array(store.table("sub_live_columns"))));
        // Topics, each with its count of posts; a group's topics are its ranking, most discussed first.
        route("sub:community/hotspotList", c -> envelope(200, "success", array(hotspots(store.table("sub_hotspots")))));
        route("sub:community/hotspotGroupList", c -> envelope(200, "success", array(store.table("sub_hotspot_groups"))));
        route("sub:community/hotSpotGroupDetail", c -> {
            List<JsonObject> ranking = hotspots(store.where("sub_hotspots", "hotspotGroupId", c.get("hotSpotGroupId")));
            ranking.sort(Comparator.comparingLong((JsonObject h) -> num(h, "discussCount")).reversed());
            return envelope(200, "success", array(ranking));
        });
    }

    private List<JsonObject> hotspots(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows) {
            JsonObject o = h.deepCopy();
            o.addProperty("discussCount", store.where("sub_community_articles", "hotspotId", str(h, "hotspotId")).size());
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- live chat: IM and the live-show rooms

    /**
     * The IM server that the IM stand-in (V2TIMManager, fs.imServerUrl) relays through: the app's
     * backend issues identifiers and signatures (broadcast/register, live-show/register) and makes
     * groups (broadcast/createGroup, the room server's create_room); im/... signs in, joins, sends and
     * polls, answering {code: 0 ok, desc}. The room server's room list (create_room, get_room_list,
     * destroy_room) is here too.
     */
    private void liveChatRoutes() {
        route("appapi/broadcast/register", c -> {
            JsonObject u = needUser(c);
            return env(obj("identifier", str(u, "id"), "nickname", str(u, "nickname"), "image", str(u, "image"),
                    "userSig", imSig(str(u, "id"))));
        });
        route("appapi/broadcast/createGroup", c -> {
            JsonObject u = needUser(c);
            if (store.find("live_items", "live_id", c.get("cid")) == null) {
                return fail(11, "直播不存在");
            }
            JsonObject group = store.find("im_groups", "cid", c.get("cid"));
            if (group == null) {
                group = store.insert("im_groups", obj("groupID", "live" + c.get("cid"), "cid", c.get("cid"), "owner", str(u, "id")));
            }
            return env(obj("room_id", str(group, "groupID")));
        });
        route("im/login", c -> {
            imUser(c);
            synchronized (store) {
                List<JsonObject> sent = store.table("im_messages");
                return obj("code", 0, "seq", sent.isEmpty() ? 0 : num(sent.get(sent.size() - 1), "id"));
            }
        });
        route("im/join", c -> {
            String me = imUser(c);
            if (store.find("im_groups", "groupID", c.get("groupID")) == null) {
                return obj("code", 10010, "desc", "group not found");
            }
            if (imMember(c.get("groupID"), me) == null) {
                store.insert("im_members", obj("groupID", c.get("groupID"), "identifier", me));
            }
            return obj("code", 0);
        });
        route("im/quit", c -> {
            JsonObject member = imMember(c.get("groupID"), imUser(c));
            if (member != null) {
                store.delete("im_members", member);
            }
            return obj("code", 0);
        });
        route("im/send", c -> {
            String me = imUser(c);
            boolean group = !c.get("groupID").isEmpty();
            if (group ? imMember(c.get("groupID"), me) == null : store.find("im_users", "identifier", c.get("receiver")) == null) {
                return obj("code", group ? 10007 : 20003, "desc", group ? "not a member of the group" : "no such user");
            }
            JsonObject sent = store.insert("im_messages", obj("sender", me, "nickName", c.get("nickName"), "faceUrl", c.get("faceUrl"),
                    group ? "groupID" : "receiver", c.get(group ? "groupID" : "receiver"), "type", c.get("type"), "data", c.p.get("data")));
            return obj("code", 0, "msgID", str(sent, "id"));
        });
        route("im/poll", c -> {
            // What others sent after the given sequence number to the user or to their groups.
            String me = imUser(c);
            JsonArray out = new JsonArray();
            List<JsonObject> sent;
            synchronized (store) {
                sent = new ArrayList<>(store.table("im_messages"));
            }
            for (JsonObject m : sent) {
                boolean mine = me.equals(str(m, "receiver")) || imMember(str(m, "groupID"), me) != null;
                if (num(m, "id") > c.intOf("after", 0) && mine && !me.equals(str(m, "sender"))) {
                    JsonObject o = m.deepCopy();
                    o.addProperty("seq", num(m, "id"));
                    out.add(o);
                }
            }
            return obj("code", 0, "messages", out);
        });

        // --- the room server's rooms (TCHTTPMgr posts JSON, signed with the room server's token)
        route("create_room", c -> {
            String anchor = roomServerUser(c);
            JsonObject body = JsonParser.parseString(c.body).getAsJsonObject();
            String roomId = str(body, "roomID") == null || str(body, "roomID").isEmpty() ? "room_" + anchor : str(body, "roomID");
            // The stream plays from where it is pushed: rtmp://host/live/name as http://host/live/name.flv.
            String play = String.valueOf(str(body, "pushURL")).replaceFirst("^rtmp://([^?]*).*$", "http://$1.flv");
            store.where("live_room_list", "roomID", roomId).forEach(old -> store.delete("live_room_list", old));
            store.insert("live_room_list", obj("roomID", roomId, "roomCreator", anchor, "roomInfo", str(body, "roomInfo"),
                    "mixedPlayURL", play, "created", now()));
            if (store.find("im_groups", "groupID", roomId) == null) {
                store.insert("im_groups", obj("groupID", roomId, "owner", anchor));
            }
            return env(obj("roomID", roomId));
        });
        route("get_room_list", c -> {
            roomServerUser(c);
            synchronized (store) {
                return env(obj("rooms", array(store.table("live_room_list"))));
            }
        });
        route("destroy_room", c -> {
            String anchor = roomServerUser(c);
            JsonObject room = store.find("live_room_list", "roomID", str(JsonParser.parseString(c.body).getAsJsonObject(), "roomID"));
            if (room == null || !anchor.equals(str(room, "roomCreator"))) {
                return fail(1, "房间不存在");
            }
            store.delete("live_room_list", room);
            return env(null);
        });
    }

    /** The IM signature of the identifier (made on first use), which its sign-in is checked against. */
    private String imSig(String identifier) {
        JsonObject account = store.find("im_users", "identifier", identifier);
        if (account == null) {
            account = store.insert("im_users", obj("identifier", identifier, "userSig", store.newSecret(32)));
        }
        return str(account, "userSig");
    }

    /** The IM user whose identifier and signature the request carries; code 70001 otherwise. */
    private String imUser(Call c) {
        JsonObject account = store.find("im_users", "identifier", c.get("identifier"));
        if (account == null || !c.get("userSig").equals(str(account, "userSig"))) {
            throw new Refused(obj("code", 70001, "desc", "userSig invalid"));
        }
        return c.get("identifier");
    }

    private JsonObject imMember(String groupId, String identifier) {
        for (JsonObject m : store.where("im_members", "groupID", groupId)) {
            if (identifier.equals(str(m, "identifier"))) {
                return m;
            }
        }
        return null;
    }

    /** The room server's user that signed the request (userid and token headers); error 3 otherwise. */
    private String roomServerUser(Call c) {
        JsonObject account = store.find("live_show_accounts", "userId", c.headers.get("userid"));
        if (account == null || str(account, "token") == null || !str(account, "token").equals(c.headers.get("token"))) {
            throw new Refused(fail(3, "请先登录"));
        }
        return str(account, "userId");
    }

    private void screenActionRoutes() {
        // One system notice opened from 系统通知's list (NoticeSysSecondActivity); opening it reads
        // the category, as the list does.
        route("appapi/Notice/noticeList", c -> {
            JsonObject u = needUser(c);
            JsonObject notice = store.find("system_notices", "id", c.get("id"));
            if (notice == null) {
                return fail(1, "通知不存在");
            }
            if (c.get("is_read").equals("1")) {
                readKind(u, 7);
            }
            return env(notice.deepCopy());
        });
        // Blocking a user (屏蔽: the block list's button, a video's or tip's 屏蔽), kept in blocks as
        // circle/circleblock does; the block list sends UidBlock, the others uid_block.
        route("appapi/user/userBlock", c -> {
            JsonObject u = needUser(c);
            String blocked = c.get("UidBlock").isEmpty() ? c.get("uid_block") : c.get("UidBlock");
            if (store.find("users", "id", blocked) == null) {
                return fail(1, "用户不存在");
            }
            for (JsonObject b : store.where("blocks", "uid", str(u, "id"))) {
                if (blocked.equals(str(b, "blocked"))) {
                    return env(null);
                }
            }
            store.insert("blocks", obj("uid", str(u, "id"), "blocked", blocked, "created", now()));
            return env(null);
        });
        // A short video deleted by its author (the detail page's 删除); 我的短视频's rejected videos
        // send the id as an unnamed field.
        route("appapi/shortvideo/del", c -> {
            JsonObject u = needUser(c);
            JsonObject video = store.find("short_videos", "id", c.get("id").isEmpty() ? c.get("") : c.get("id"));
            if (video == null || !str(u, "id").equals(str(video.getAsJsonObject("user"), "userid"))) {
                return fail(1, "视频不存在");
            }
            store.delete("short_videos", video);
            return env(null);
        });
        // A post deleted by its author from its detail page (圈子 PosterDetailActivity), as 晒照's list deletes it.
        route("appapi/circle/postsdel", routes.get("appapi/space/postsdel"));
        // A letter's picture settings (letter_settings: the width and height a sent picture is cut
        // to), asked for by the chat's 图片 before the picture chooser opens.
        route("appapi/letter/letterSetting", c -> bare(obj("setting", array(store.table("letter_settings")))));
    }

    /** A 圈子 post's tips (space_tips), oldest first, each with its giver as the lists read it. */
    private List<JsonObject> spaceTips(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.where("space_tips", "pid", postId)) {
            JsonObject o = t.deepCopy();
            JsonObject giver = store.find("users", "id", str(t, "uid"));
            o.add("user", giver == null ? obj("id", num(t, "uid")) : obj("id", num(giver, "id"), "nickname", str(giver, "nickname"),
                    "level", str(giver, "level"), "gender", str(giver, "gender"), "image", str(giver, "image")));
            out.add(o);
        }
        return out;
    }

    private void circleTipRoutes() {
        // A tip on a 圈子 post (the detail page's 打赏, pid the post, t_uid its author): the coins move
        // from the giver to the author, once a user and post.
        route("appapi/circle/tour", c -> {
            JsonObject u = needUser(c);
            JsonObject post = store.find("space_posts", "id", c.get("pid"));
            JsonObject author = post == null ? null : store.find("users", "id", str(post, "create_uid"));
            long coin = c.intOf("coin", 0);
            if (author == null || num(post, "reward_content_prize") != 1) {
                return fail(1, "帖子不存在");
            }
            if (store.where("space_tips", "pid", c.get("pid")).stream().anyMatch(t -> str(t, "uid").equals(str(u, "id")))) {
                return fail(1, "已经打赏过了");
            }
            if (coin <= 0 || num(u, "coin_num") < coin) {
                return fail(1, "余额不足");
            }
            store.bump(u, "coin_num", -coin);
            store.bump(author, "coin_num", coin);
            store.insert("space_tips", obj("pid", num(post, "id"), "uid", num(u, "id"), "coin", coin, "type", c.intOf("type", 9),
                    "create_time", now()));
            return env(null);
        });
        // The 打赏者 list of a post (pulled to refresh), page by page.
        route("appapi/circle/tipgetlist", c -> {
            return env(array(page(spaceTips(c.get("id")), c.intOf("page", 1), c.intOf("pcount", 20))));
        });
    }

    private void mineListRoutes() {
        // 我的活动's 资讯活动: the news activities the user took part in (user_cats), each shown as
        // its card, newest first.
        route("appapi/user/mycat", c -> {
            List<JsonObject> rows = new ArrayList<>(store.where("user_cats", "uid", str(needUser(c), "id")));
            Collections.reverse(rows);
            JsonArray act = new JsonArray();
            for (JsonObject row : page(rows, c.intOf("page", 1), c.intOf("pcount", 8))) {
                JsonObject card = store.find("cards", "id", str(row, "contentid"));
                if (card != null) {
                    act.add(obj("id", num(row, "id"), "vid", num(row, "id"), "act_id", num(card, "id"), "contentid", num(card, "id"),
                            "title", str(card, "title"), "modelid", num(card, "modelid"), "image", str(card, "image"),
                            "thumb", str(card, "image"), "created", str(row, "created"), "app_card", str(card, "image") == null ? 0 : 1,
                            "share_url", str(card, "share_url")));
                }
            }
            return bare(obj("act", act));
        });
        // 我的关注: the accounts the user follows, newest first, by kind: 2 media accounts (with a
        // we_media_cat), 4 醒目青年 (tips 4), 3 users; both = 1 when they follow back.
        route("appapi/notice/myFollow", c -> {
            JsonObject u = needUser(c);
            Set<String> followed = store.set(store.follows, str(u, "id"));
            List<JsonObject> logs = new ArrayList<>(store.where("follow_logs", "uid", str(u, "id")));
            Collections.reverse(logs);
            List<JsonObject> rows = new ArrayList<>();
            Set<String> listed = new java.util.HashSet<>();
            for (JsonObject log : logs) {
                JsonObject a = store.find("users", "id", str(log, "f_uid"));
                String kind = a != null && a.has("we_media_cat") ? "2" : a != null && num(a, "tips") == 4 ? "4" : "3";
                if (a != null && followed.contains(str(a, "id")) && listed.add(str(a, "id")) && kind.equals(c.get("type"))) {
                    rows.add(obj("id", num(a, "id"), "name", str(a, "nickname"), "image", str(a, "image"), "level", str(a, "level"),
                            "gender", str(a, "gender"), "fans_num", followers(str(a, "id")), "create_time", str(log, "created"),
                            "both", store.set(store.follows, str(a, "id")).contains(str(u, "id")) ? 1 : 0,
                            "type", kind, "tips", kind.equals("3") ? "" : kind));
                }
            }
            return bare(obj("count", rows.size(), "data", array(page(rows, c.intOf("p", 1), c.intOf("pcount", 8)))));
        });
        // 修改密码: the old password must be the user's; the new one is stored.
        route("appapi/user/password", c -> {
            JsonObject u = needUser(c);
            if (!c.get("pwdOld").equals(str(u, "password"))) {
                return fail(3, "原密码错误");
            }
            if (c.get("pwd").length() < 6) {
                return fail(3, "密码至少6位");
            }
            synchronized (store) {
                u.addProperty("password", c.get("pwd"));
            }
            return env(null);
        });
        route("appapi/user/aboutUs", c -> env(store.config("about_us")));
        // The points shop's orders, counted by state (point_order_states), each state's page as its url.
        route("appapi/point-shop/getOrderList", c -> {
            List<JsonObject> orders = store.where("point_orders", "uid", str(needUser(c), "id"));
            JsonArray states = new JsonArray();
            for (JsonObject state : store.table("point_order_states")) {
                long count = orders.stream().filter(o -> str(state, "status").equals(str(o, "status"))).count();
                states.add(obj("name", str(state, "name"), "count", count, "url", "{base}web/shop/myOrders?status=" + str(state, "status")));
            }
            return env(states);
        });
    }

    /**
     * 问吧 certified answerers, one submitted application a user: a person's in two steps (the
     * identity with both ID photos, then the field and a short introduction), a unit's in one with
     * the SMS code sent to its phone (after the image code, as at sign-in). authInfo and authOne
     * answer the status: 0 none, 1 person, 2 unit.
     */
    private void askAuthRoutes() {
        route("appapi/ask/photo", routes.get("appapi/user/photoGet"));
        route("appapi/ask/sms", routes.get("appapi/user/sendCodeSMS"));
        route("appapi/ask/authInfo", c -> {
            JsonObject me = user(c);
            String uid = c.get("uid").isEmpty() && me != null ? str(me, "id") : c.get("uid");
            return askAuth(uid, me != null && uid.equals(str(me, "id")));
        });
        route("appapi/ask/authOne", c -> askAuth(str(needUser(c), "id"), true));
        route("appapi/ask/authPersonCheckOne", c -> {
            String uid = str(needUser(c), "id");
            if (missing(c, "realname", "idcard", "img1", "img2")) {
                return fail(1, "请填写完整的认证信息");
            }
            if (askAuthOf(uid) != null) {
                return fail(1, "您已提交过认证申请");
            }
            // The first step is kept as a draft (status 0) until the second completes it.
            JsonObject draft = obj("uid", uid, "type", 1, "status", 0, "created", now());
            for (String field : new String[]{"realname", "idcard", "img1", "img2"}) {
                draft.addProperty(field, c.get(field));
            }
            synchronized (store) {
                store.table("ask_auths").removeIf(a -> uid.equals(str(a, "uid")));
                store.insert("ask_auths", draft);
            }
            return env(null);
        });
        route("appapi/ask/authPersonCheckTwo", c -> env(array(store.table("ask_fields"))));
        route("appapi/ask/authPersonCheckThree", c -> {
            String uid = str(needUser(c), "id");
            if (missing(c, "realname", "idcard", "img1", "img2", "field", "desc")) {
                return fail(1, "请填写完整的认证信息");
            }
            JsonObject field = store.find("ask_fields", "id", c.get("field"));
            if (field == null) {
                return fail(1, "请选择您擅长的领域");
            }
            if (askAuthOf(uid) != null) {
                return fail(1, "您已提交过认证申请");
            }
            JsonObject draft = store.find("ask_auths", "uid", uid);
            if (draft == null || !c.get("idcard").equals(str(draft, "idcard"))) {
                return fail(1, "请先提交身份信息");
            }
            synchronized (store) {
                draft.addProperty("field", num(field, "id"));
                draft.addProperty("field_name", str(field, "name"));
                draft.addProperty("desc", c.get("desc"));
                draft.addProperty("status", 1);
            }
            return env(null);
        });
        route("appapi/ask/authBusinessCheckTwo", c -> {
            String uid = str(needUser(c), "id");
            if (missing(c, "name", "realname", "license", "phone", "code")) {
                return fail(1, "请填写完整的认证信息");
            }
            if (askAuthOf(uid) != null) {
                return fail(1, "您已提交过认证申请");
            }
            if (!store.checkSms(c.get("code_sessionid"), c.get("phone"), c.get("code"))) {
                return fail(3, "验证码错误");
            }
            store.insert("ask_auths", obj("uid", uid, "type", 2, "status", 2, "name", c.get("name"), "realname",
                    c.get("realname"), "license", c.get("license"), "phone", c.get("phone"), "created", now()));
            return env(null);
        });
    }

    /** The rewards an item was given of the type (the page that gave them, reward/add's type), newest first. */
    private List<JsonObject> tips(String item, String type) {
        List<JsonObject> tips = new ArrayList<>();
        for (JsonObject r : store.where("rewards", "item_id", item)) {
            if (type.equals(str(r, "type"))) {
                tips.add(0, r);
            }
        }
        return tips;
    }

    /** The givers' pictures of the rewards, each giver once, the latest giver first. */
    private JsonArray givers(List<JsonObject> tips) {
        Set<String> givers = new LinkedHashSet<>();
        for (JsonObject r : tips) {
            givers.add(str(r, "uid"));
        }
        JsonArray pictures = new JsonArray();
        for (String giver : givers) {
            pictures.add(str(store.find("users", "id", giver), "image"));
        }
        return pictures;
    }

    /**
     * A short video as shortvideo/rec and slide list it: whether the reader liked and collected it, and the tips its
     * pages gave it (reward/add type 3), if any, as `reward` {count, image}.
     */
    private JsonObject shortVideoRow(JsonObject v, JsonObject me) {
        JsonObject o = v.deepCopy();
        Set<String> liked = me == null ? Collections.emptySet() : store.set(store.loves, str(me, "id"));
        Set<String> faved = me == null ? Collections.emptySet() : store.set(store.favs, str(me, "id"));
        o.addProperty("is_like", liked.stream().anyMatch(k -> k.endsWith(":" + str(v, "id"))));
        o.addProperty("is_fav", faved.stream().anyMatch(k -> k.endsWith(":" + str(v, "id"))));
        List<JsonObject> tips = tips(str(v, "id"), "3");
        if (!tips.isEmpty()) {
            o.add("reward", obj("count", String.valueOf(tips.size()), "image", givers(tips)));
        }
        return o;
    }

    /** A short video (modelid 100): the content that carries its comment count. */
    private static boolean shortVideo(JsonObject content) {
        return content != null && num(content, "modelid") == 100;
    }

    /** A score gift (type 2), paid from the score; the others are paid in coins. */
    private static boolean scoreGift(JsonObject gift) {
        return "2".equals(str(gift, "type"));
    }

    /** Whether any of the fields is missing or blank. */
    private static boolean missing(Call c, String... fields) {
        for (String field : fields) {
            if (c.get(field).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The user's submitted 问吧 application, or null (a person's first step alone is none). */
    private JsonObject askAuthOf(String uid) {
        for (JsonObject a : store.where("ask_auths", "uid", uid)) {
            if (num(a, "status") != 0) {
                return a;
            }
        }
        return null;
    }

    /** AskAuthInfo: the user's certification status and the line that tells it. */
    private JsonObject askAuth(String uid, boolean own) {
        JsonObject a = askAuthOf(uid);
        long status = a == null ? 0 : num(a, "status");
        String msg = a == null ? "暂未认证" : status == 1 ? "个人认证：" + str(a, "field_name") : "机构认证：" + str(a, "name");
        return bare(obj("user", obj("status", status, "msg", msg, "is_own", own)));
    }

    // ---------------------------------------------------------------- sub-app follows: 我的关注, 推荐关注, 订阅

    /**
     * The accounts to follow (sub_focus_accounts, by channelId; type 2 a street, 3 a video column,
     * 4 a live anchor, as the follow rows open them) and the member's follows, kept as rows of
     * sub_member_focus (the seeded account, or the channel as the follow call names it, such as a
     * live room's anchor): the follow lists, following (operationType 1) and unfollowing (2), the
     * follow state, and the followed accounts' articles (sub_focus_articles, by the account's
     * channelId); an anchor's past lives (sub_live_reviews) for the review page.
     */
    private void subAppFollowRoutes() {
        // The member's follows of a type (all for none), latest first, as SubscribeContentVo.
        route("sub:memberFocus/focusList", c -> {
            JsonObject m = needMember(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : store.where("sub_member_focus", "memberId", str(m, "userId"))) {
                if (c.get("type").isEmpty() || c.get("type").equals(str(f, "type"))) {
                    rows.add(0, f);
                }
            }
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
        // The accounts of a type that the member (when one is signed in) doesn't follow.
        route("sub:memberFocus/notFocusList", c -> {
            JsonObject m = member(c);
            List<JsonObject> rows = c.get("type").isEmpty() ? new ArrayList<>(store.table("sub_focus_accounts"))
                    : store.where("sub_focus_accounts", "type", c.get("type"));
            rows.removeIf(a -> m != null && focus(m, str(a, "channelId")) != null);
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
        route("sub:article/editKeepChannel", c -> {
            JsonObject m = needMember(c);
            synchronized (store) {
                JsonObject mine = focus(m, c.get("channelId"));
                if (c.get("operationType").equals("1") && mine == null) {
                    JsonObject account = store.find("sub_focus_accounts", "channelId", c.get("channelId"));
                    JsonObject row = account != null ? account.deepCopy() : obj("channelId", c.get("channelId"), "channelName", c.get("channelName"),
                            "channelType", c.get("channelType"), "type", c.get("type"), "titleImage", c.get("titleImage"), "url", c.get("url"));
                    row.addProperty("memberId", str(m, "userId"));
                    row.addProperty("focusDate", now());
                    store.insert("sub_member_focus", row);
                } else if (c.get("operationType").equals("2") && mine != null) {
                    store.delete("sub_member_focus", mine);
                }
            }
            return envelope(200, "success", null);
        });
        route("sub:article/isKeepChannel", c -> envelope(200, "success", obj("isKeep", focus(needMember(c), c.get("channelId")) != null)));
        // The articles of the accounts the member follows, latest first.
        route("sub:memberFocus/getFusionArticle", c -> {
            JsonObject m = needMember(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("sub_focus_articles")) {
                if (focus(m, str(row, "channelId")) != null) rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> str(row, "releaseDate")).reversed());
            return envelope(200, "success", array(page(rows, c.intOf("pageNo", 1), 10)));
        });
        route("sub:live/video-review/page", c -> envelope(200, "success", obj("records",
                array(page(store.where("sub_live_reviews", "activityId", c.get("activityId")), c.intOf("pageNo", 1), c.intOf("pageSize", 10))))));
    }

    /** The member's follow of the account, or null. */
    private JsonObject focus(JsonObject m, String channelId) {
        for (JsonObject f : store.where("sub_member_focus", "memberId", str(m, "userId"))) {
            if (channelId.equals(str(f, "channelId"))) {
                return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- sub-app members

    /**
     * The sub-app's QQ and WeChat sign-in (the platform's openId signs in the member bound to it;
     * an unbound one is refused, and the app then binds a phone with an SMS code, which makes the
     * member when no one has the number) and the member's own comments.
     */
    private void subAppMemberRoutes() {
        for (String platform : new String[]{"qq", "weixin"}) {
            String openIdField = platform + "OpenId";
            route("sub:member/" + platform + "Login", c -> {
                JsonObject m = c.get("openId").isEmpty() ? null : store.find("members", openIdField, c.get("openId"));
                return m == null ? envelope(400, "请先绑定手机号", null) : envelope(200, "success", obj("token", memberToken(m)));
            });
            route("sub:member/" + platform + "Register", c -> {
                if (c.get("openId").isEmpty()) {
                    return envelope(400, "授权信息无效", null);
                }
                if (!store.checkSms(c.get("checkCodeKeyId"), c.get("mobile"), c.get("checkCode"))) {
                    return envelope(400, "验证码错误", null);
                }
                JsonObject m = store.find("members", "mobile", c.get("mobile"));
                m = m != null ? m : newMember(c.get("mobile"), c.get("nickname"), c.get("avatarUrl"));
                synchronized (store) {
                    m.addProperty(openIdField, c.get("openId"));
                }
                return envelope(200, "success", obj("token", memberToken(m)));
            });
        }
        // The signed-in member's comments (those article/addComment keeps), newest first.
        route("sub:article/getMyComments", c -> {
            JsonObject m = needMember(c);
            List<JsonObject> rows = store.where("sub_comments", "memberId", str(m, "userId"));
            Collections.reverse(rows);
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
    }

    /** A new member with the mobile, named after it unless a platform profile gives a name. */
    private JsonObject newMember(String mobile, String nickname, String avatarUrl) {
        JsonObject m = store.insert("members", obj("mobile", mobile,
                "nickname", nickname == null || nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname,
                "avatarUrl", avatarUrl == null ? "" : avatarUrl, "birthday", "", "sex", "", "modifyUserName", false));
        m.addProperty("userId", "m" + str(m, "id"));
        return m;
    }

    /** Signs the member in: a new token that member/getMemberInfo and the signed-in calls accept. */
    private String memberToken(JsonObject m) {
        String token = store.newSecret(32);
        synchronized (store) {
            store.tokens.put(token, str(m, "userId"));
        }
        return token;
    }

    // ---------------------------------------------------------------- sub-app community: posts, topics, likes, blocks, uploads

    /** Whether the member has blocked the author (black/addMemberBlack); false for no member. */
    private boolean blocked(JsonObject me, String authorId) {
        for (JsonObject b : me == null ? List.<JsonObject>of() : store.where("sub_member_blacks", "memberId", str(me, "userId"))) {
            if (String.valueOf(authorId).equals(str(b, "blackMemberId"))) {
                return true;
            }
        }
        return false;
    }

    /** The member's like of a post or comment, or null. */
    private JsonObject like(String table, String field, String id, JsonObject m) {
        for (JsonObject row : store.where(table, field, id)) {
            if (str(m, "userId").equals(str(row, "memberId"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Likes (operationType 1) or takes back the like (2) of the signed-in member, kept as a row of
     * the table and counted in the liked row's field; answers the count as LikesEntity.
     */
    private JsonObject editLike(Call c, String table, JsonObject liked, String idField, String countField) {
        JsonObject m = needMember(c);
        if (liked == null) {
            return envelope(404, "内容不存在", null);
        }
        synchronized (store) {
            JsonObject mine = like(table, idField, str(liked, idField), m);
            if (c.get("operationType").equals("1") && mine == null) {
                store.insert(table, obj(idField, str(liked, idField), "memberId", str(m, "userId"), "created", now()));
                store.bump(liked, countField, 1);
            } else if (c.get("operationType").equals("2") && mine != null) {
                store.delete(table, mine);
                store.bump(liked, countField, -1);
            }
        }
        return envelope(200, "success", obj("likes", String.valueOf(num(liked, countField))));
    }

    /**
     * The community post's detail, its counts and reads, topic details and reads, likes of posts
     * and comments, blocking a member, and the photo upload: storage/getUploadTokens issues a token
     * and storage name per file, the storage service (shrmt.storageUrl, here qos) keeps the file
     * posted with them in storage_objects (served at storage/<name>), storage/getMaterialUrls
     * answers each kept name's URL.
     */
    private void communityDetailRoutes() {
        route("sub:community/detail", c -> {
            JsonObject a = store.find("sub_community_articles", "contentId", c.get("contentId"));
            if (a == null) {
                return envelope(404, "内容不存在", null);
            }
            JsonObject o = a.deepCopy();
            o.addProperty("commentCount", commentCount(a));
            JsonObject m = member(c);
            // likeType is what the like button does next: 1 like, 2 take the like back.
            o.addProperty("likeType", m != null && like("sub_article_likes", "contentId", str(a, "contentId"), m) != null ? 2 : 1);
            return envelope(200, "success", o);
        });
        route("sub:article/getCountInfo", c -> {
            JsonArray out = new JsonArray();
            for (String id : c.get("contentIds").split(",")) {
                JsonObject a = store.find("sub_community_articles", "contentId", id.trim());
                if (a != null) {
                    out.add(obj("contentId", str(a, "contentId"), "likeCount", num(a, "likeCount"),
                            "commentCount", commentCount(a), "readCount", num(a, "readCount")));
                }
            }
            return envelope(200, "success", out);
        });
        route("sub:article/addRead", c -> {
            JsonObject a = store.find("sub_community_articles", "contentId", c.get("contentId"));
            return a == null ? envelope(404, "内容不存在", null) : envelope(200, "success", obj("readCount", store.bump(a, "readCount", 1)));
        });
        route("sub:community/hotspotDetail", c -> {
            JsonObject h = store.find("sub_hotspots", "hotspotId", c.get("hotspotId"));
            return h == null ? envelope(404, "话题不存在", null) : envelope(200, "success", hotspots(List.of(h)).get(0));
        });
        route("sub:community/addHotspotCount", c -> {
            JsonObject h = store.find("sub_hotspots", "hotspotId", c.get("hotspotId"));
            return h == null ? envelope(404, "话题不存在", null) : envelope(200, "success", obj("readCount", store.bump(h, "readCount", 1)));
        });
        route("sub:article/editLikeArticle", c -> editLike(c, "sub_article_likes",
                store.find("sub_community_articles", "contentId", c.get("contentId")), "contentId", "likeCount"));
        route("sub:article/editLikeComment", c -> editLike(c, "sub_comment_likes",
                store.find("sub_comments", "commentId", c.get("commentId")), "commentId", "likes"));
        route("sub:black/addMemberBlack", c -> {
            JsonObject m = needMember(c);
            if (c.get("blackMemberId").isEmpty() || c.get("blackMemberId").equals(str(m, "userId"))) {
                return envelope(400, "不能屏蔽该用户", null);
            }
            if (!blocked(m, c.get("blackMemberId"))) {
                store.insert("sub_member_blacks", obj("memberId", str(m, "userId"), "blackMemberId", c.get("blackMemberId"), "created", now()));
            }
            return envelope(200, "已屏蔽该用户", null);
        });

        route("sub:storage/getUploadTokens", c -> {
            JsonObject m = needMember(c);
            JsonArray out = new JsonArray();
            for (String name : c.get("fileNames").split(",")) {
                if (!name.trim().isEmpty()) {
                    JsonObject t = store.insert("sub_upload_tokens", obj("uploadToken", store.newSecret(32), "memberId", str(m, "userId")));
                    t.addProperty("storageName", "community/" + str(t, "id") + "/" + name.trim());
                    out.add(obj("uploadToken", str(t, "uploadToken"), "storageName", str(t, "storageName")));
                }
            }
            return envelope(200, "success", out);
        });
        route("sub:storage/getMaterialUrls", c -> {
            needMember(c);
            JsonObject urls = new JsonObject();
            for (JsonElement e : JsonParser.parseString(c.get("resources").isEmpty() ? "[]" : c.get("resources")).getAsJsonArray()) {
                String key = str(e.getAsJsonObject(), "storageName");
                if (key != null && store.find("storage_objects", "key", key) != null) {
                    urls.addProperty(key, "{base}storage/" + key);
                }
            }
            return envelope(200, "success", urls);
        });
        // The storage service: a multipart POST of the file with the upload token and its storage
        // name ("token", "key"), kept under that name; answered {code, msg, data: {storageName}}.
        http.createContext("/qos", ex -> {
            try {
                byte[] bytes = ex.getRequestBody().readAllBytes();
                String body = new String(bytes, StandardCharsets.ISO_8859_1);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                String boundary = type.replaceFirst("^.*boundary=\"?([^\";]+).*$", "$1");
                String key = part(body, "key") == null ? "" : new String(part(body, "key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                JsonObject token = store.find("sub_upload_tokens", "uploadToken", part(body, "token"));
                Matcher file = Pattern.compile("name=\"file\"; filename=\"[^\"]*\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(body);
                JsonObject answer;
                if (token == null || !key.equals(str(token, "storageName"))) {
                    answer = envelope(401, "上传凭证无效", null);
                } else if (!file.find() || body.indexOf("\r\n--" + boundary, file.end()) < 0) {
                    answer = envelope(400, "请选择文件", null);
                } else {
                    byte[] kept = body.substring(file.end(), body.indexOf("\r\n--" + boundary, file.end())).getBytes(StandardCharsets.ISO_8859_1);
                    synchronized (store) {
                        store.delete("sub_upload_tokens", token);
                        store.insert("storage_objects", obj("key", key, "bytes", Base64.getEncoder().encodeToString(kept), "size", kept.length,
                                "type", java.net.URLConnection.guessContentTypeFromName(key) == null ? "application/octet-stream"
                                        : java.net.URLConnection.guessContentTypeFromName(key), "created", now()));
                    }
                    answer = envelope(200, "success", obj("storageName", key));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    // ---------------------------------------------------------------- the user live show: heartbeat and ending

    /** How many comments a sub-app community post has (its stored commentCount stays 0). */
    private int commentCount(JsonObject article) {
        return store.where("sub_comments", "contentId", str(article, "contentId")).size();
    }

    private void liveShowEndRoutes() {
        // Host and viewers report every 10 s (a viewer with their like count); the room's counts and viewers answer,
        // with its lottery and its red envelope while shares are left (their ids, or 0).
        route("appapi/live-show/heartbeat2", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null) {
                return fail(1, "直播不存在");
            }
            if (c.intOf("like_count", 0) > num(room, "thumbup")) {
                room.addProperty("thumbup", c.intOf("like_count", 0));
            }
            return bare(obj("views", num(room, "memsize"), "like_count", num(room, "thumbup"), "coin", num(u, "coin_num"),
                    "online_users", array(roomViewers(str(room, "live_id"), u)), "intimacy", 0, "is_sign", 0, "kick_order", 0, "colse_order", 0,
                    "login_order", 0, "duanmai_order", 0, "draw", showDraw(room), "red_envelope", showEnvelope(room), "is_open_goods", room.has("is_open_goods") ? num(room, "is_open_goods")
                    : store.where("live_goods", "live_id", str(room, "live_id")).isEmpty() ? 0 : 1));
        });
        // The host ends the show: it leaves the index (status 0) with its length and likes.
        route("appapi/live-show/colseRoom2", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null || !str(u, "id").equals(str(room, "host_uid"))) {
                return fail(1, "直播不存在");
            }
            room.addProperty("status", "0");
            room.addProperty("duration", c.intOf("duration", 0));
            room.addProperty("end_time", now());
            JsonObject info = JsonParser.parseString(c.get("info")).getAsJsonObject();
            room.addProperty("thumbup", Math.max(num(room, "thumbup"), num(info, "like_count")));
            return env(null);
        });
    }

    // ---------------------------------------------------------------- 我的中奖's detail, 我的活动's deleting

    private void mineDetailRoutes() {
        // One of the user's prizes (a lottery win's prizes row) by its id.
        route("appapi/score/awardDetail", c -> {
            JsonObject prize = store.find("prizes", "id", c.get("id"));
            if (prize == null || !str(prize, "uid").equals(str(needUser(c), "id"))) {
                return fail(1, "奖品不存在");
            }
            return env(prize.deepCopy());
        });
        // 我的活动's delete: one of the user's user_cats rows, by the list row's id (cid).
        route("appapi/user/catdel", c -> {
            JsonObject row = store.find("user_cats", "id", c.get("cid"));
            if (row == null || !str(row, "uid").equals(str(needUser(c), "id"))) {
                return fail(1, "活动不存在");
            }
            store.delete("user_cats", row);
            return env(null);
        });
        // 清空: type 1 is 我的活动 (all the user's user_cats rows), type 2 我的评论 (all the user's comments,
        // each as comment/del takes one); the other kinds are not kept here.
        route("appapi/user/delAll", c -> {
            JsonObject u = needUser(c);
            if ("2".equals(c.get("type"))) {
                for (JsonObject row : store.where("comments", "create_uid", str(u, "id"))) {
                    store.delete("comments", row);
                    JsonObject target = content(str(row, "cid"));
                    if (shortVideo(target)) {
                        store.bump(target, "comment", -1);
                    }
                }
                return env(null);
            }
            if (!"1".equals(c.get("type"))) {
                return fail(1, "暂不支持");
            }
            for (JsonObject row : store.where("user_cats", "uid", str(u, "id"))) {
                store.delete("user_cats", row);
            }
            return env(null);
        });
    }

    // ---------------------------------------------------------------- sub-app: the member's own profile

    /**
     * member/updateMemberInfo (the profile screen's save and the nickname dialogs) keeps each field
     * sent on the signed-in member, blank ones left as they are, the gender as the member's sex; a
     * nickname given ends the member's need to choose one (modifyUserName).
     */
    private void subAppProfileRoutes() {
        route("sub:member/updateMemberInfo", c -> {
            JsonObject m = needMember(c);
            synchronized (store) {
                for (String field : new String[]{"nickname", "realName", "gender", "address", "avatarUrl", "birthday",
                        "streetCode", "streetName", "estateCode", "estateName"}) {
                    if (!c.get(field).isEmpty()) {
                        m.addProperty(field.equals("gender") ? "sex" : field, c.get(field));
                    }
                }
                if (!c.get("nickname").isEmpty()) {
                    m.addProperty("modifyUserName", false);
                }
            }
            return envelope(200, "success", null);
        });
    }

    // ---------------------------------------------------------------- staff: 批注 and the video library

    /** One of the staff member's own contents by id; 稿件不存在 otherwise. */
    private JsonObject ownContent(JsonObject editor, String id) {
        JsonObject row = store.find("editor_contents", "id", id);
        if (row == null || !str(row, "uid").equals(str(editor, "id"))) {
            throw new Refused(fail(1, "稿件不存在"));
        }
        return row;
    }

    /**
     * 批注 (the review notes on a content, editor_notes: text, or a voice clip's path and seconds),
     * newest first, added and deleted by the staff member (only their own); and the video library
     * (editor_videos): the upload form's sources, watermarks and categories (video_sources,
     * video_watermarks, video_cates), the upload signature, the uploaded video registered by the
     * cloud file's id (a storage_objects row) and listed for the staff member; deleting one's own
     * contents and signing out.
     */
    private void staffNoteAndVideoRoutes() {
        route("teamwork/content/getNewsNote", c -> {
            JsonObject content = ownContent(needEditor(c), c.get("id"));
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject n : store.where("editor_notes", "cid", str(content, "id"))) {
                JsonObject o = n.deepCopy();
                o.addProperty("noteid", str(n, "id"));
                notes.add(0, o);
            }
            return env(array(page(notes, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("teamwork/content/addNote", c -> {
            JsonObject e = needEditor(c);
            JsonObject content = ownContent(e, c.get("id"));
            boolean voice = c.intOf("type", 1) == 2;
            String note = voice ? c.get("data") : c.get("title").trim();
            if (note.isEmpty() || voice && c.intOf("duration", 0) < 1) {
                return fail(1, "请输入批注内容");
            }
            store.insert("editor_notes", obj("cid", num(content, "id"), "uid", num(e, "id"), "createdby", str(e, "nickname"),
                    "type", voice ? 2 : 1, "note", note, "voice_duration", voice ? c.intOf("duration", 0) : 0, "created", now()));
            return env(null);
        });
        route("teamwork/content/ajaxDelNote", c -> {
            JsonObject e = needEditor(c);
            JsonObject note = store.find("editor_notes", "id", c.get("id"));
            if (note == null || !str(note, "uid").equals(str(e, "id"))) {
                return fail(1, "只能删除自己的批注");
            }
            store.delete("editor_notes", note);
            return env(null);
        });
        route("teamwork/videolibrary/editVideoCommon", c -> {
            needEditor(c);
            List<JsonObject> sources = store.table("video_sources");
            String source = c.get("source_id").isEmpty() ? str(sources.get(0), "id") : c.get("source_id");
            return env(obj("sourceList", array(sources), "cateList", array(store.table("video_cates")),
                    "watermark_arr", array(store.where("video_watermarks", "source_id", source))));
        });
        route("teamwork/videolibrary/ajaxGetSignature", c -> {
            JsonObject e = needEditor(c);
            return bare(obj("sign", Base64.getEncoder().encodeToString(("editor=" + str(e, "id") + "&t=" + System.currentTimeMillis() / 1000
                    + "&r=" + store.newSecret(16)).getBytes(StandardCharsets.UTF_8))));
        });
        route("teamwork/videolibrary/uploadTencentVodVideo", c -> {
            JsonObject e = needEditor(c);
            JsonObject file = store.find("storage_objects", "id", c.get("fileId"));
            if (c.get("title").isEmpty() || file == null) {
                return fail(1, "请填写标题并上传视频");
            }
            if (store.find("video_cates", "id", c.get("category_id")) == null) {
                return fail(1, "请选择分类");
            }
            store.insert("editor_videos", obj("uid", num(e, "id"), "title", c.get("title"), "tag", c.get("tag"),
                    "image", c.get("image"), "url", "{base}storage/" + str(file, "key"), "file_id", c.get("fileId"),
                    "key", c.get("key"), "source_id", c.get("source_id"), "watermark", c.intOf("watermark", 0),
                    "category_id", c.get("category_id"), "mp4", c.get("mp4"), "status", 1, "created", now()));
            return env(null);
        });
        // 操作 → 删除 on the staff member's own contents (ids, comma-separated).
        route("teamwork/content/deleteContent", c -> {
            JsonObject e = needEditor(c);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.get("ids").split(",")) {
                rows.add(ownContent(e, id.trim()));
            }
            rows.forEach(r -> store.delete("editor_contents", r));
            return env(null);
        });
        // 退出登录: the staff session ends.
        route("teamwork/user/loginOut", c -> {
            needEditor(c);
            synchronized (store) {
                store.editorSessions.remove(c.get("sessionid"));
            }
            return env(null);
        });
        route("teamwork/content/getVideoList", c -> {
            JsonObject e = needEditor(c);
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : store.where("editor_videos", "uid", str(e, "id"))) {
                if (String.valueOf(str(v, "title")).contains(c.get("keyword"))) {
                    JsonObject o = v.deepCopy();
                    o.addProperty("contentid", num(v, "id"));
                    videos.add(0, o);
                }
            }
            return env(array(page(videos, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
    }

    /**
     * The article editor's 投票 plugin (teamwork/content/voteList: the site's editor_votes, each with its
     * creator's name, by keyword, a page at a time) and 醒目号稿件 (teamwork/content/getReviewList: the
     * 醒目号 accounts' we_media_contents of the status asked, newest first, with sum counting those
     * awaiting review); and video collections (modelid 15 editor_contents, saved by
     * teamwork/content/saveVideoAlbum, answered in their form and page by editVideoAlbum): their videos
     * from the staff member's library are album_videos rows, listed by albumVideoList, set by addVideo
     * (the whole list) and taken out one by one by delVideo.
     */
    private void staffCollectionRoutes() {
        route("teamwork/content/voteList", c -> {
            needEditor(c);
            List<JsonObject> votes = new ArrayList<>();
            for (JsonObject v : store.table("editor_votes")) {
                if (str(v, "title").contains(c.get("keyword"))) {
                    JsonObject o = v.deepCopy();
                    o.addProperty("user_name", str(store.find("editors", "id", str(v, "uid")), "nickname"));
                    votes.add(0, o);
                }
            }
            return env(array(page(votes, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("teamwork/content/getReviewList", c -> {
            needEditor(c);
            List<JsonObject> rows = new ArrayList<>();
            long waiting = 0;
            for (JsonObject r : store.table("we_media_contents")) {
                waiting += num(r, "status") == 10 ? 1 : 0;
                if (c.get("status").equals(str(r, "status")) && str(r, "title").contains(c.get("keyword"))) {
                    rows.add(0, obj("id", num(r, "contentid"), "title", str(r, "title"), "modelid", num(r, "modelid"),
                            "status", num(r, "status"), "thumb", str(r, "image"), "create_time", str(r, "pub_time"),
                            "pub_time", str(r, "pub_time"), "views", str(r, "views"), "url", "{base}h5/we-media/" + str(r, "contentid")));
                }
            }
            JsonObject answer = env(array(page(rows, c.intOf("page", 1), c.intOf("pcount", 10))));
            answer.addProperty("sum", String.valueOf(waiting));
            return answer;
        });
        route("teamwork/content/saveVideoAlbum", c -> {
            JsonObject e = needEditor(c);
            if (c.get("title").trim().isEmpty()) {
                return fail(1, "标题不能为空");
            }
            List<JsonObject> videos = libraryVideos(e, c.get("vids"));
            JsonObject row = c.get("id").isEmpty() ? store.insert("editor_contents", obj("uid", num(e, "id"), "modelid", 15,
                    "content", "[]", "create_time", now(), "views", "0")) : album(e, c.get("id"));
            putSent(row, c, "title", "description", "catid", "position", "lon_value", "lat_value", "published", "unpublished");
            row.addProperty("status", c.intOf("status", 1));
            row.addProperty("thumb", c.get("thumb_image"));
            row.addProperty("pub_time", c.intOf("status", 1) == 6 ? now() : "");
            setAlbumVideos(row, videos);
            JsonObject ok = env(null);
            ok.addProperty("msg", c.intOf("status", 1) == 6 ? "发布成功" : "保存成功");
            return ok;
        });
        // The collection's form and its page: the row, its cover in each card size, and its videos.
        route("teamwork/content/editVideoAlbum", c -> {
            JsonObject o = album(needEditor(c), c.get("id")).deepCopy();
            o.remove("content");
            coverSizes(o, o);
            putLonLat(o, o);
            JsonArray videos = new JsonArray();
            for (JsonObject v : albumVideos(o, "")) {
                videos.add(obj("id", num(v, "id"), "contentid", num(v, "contentid"), "title", str(v, "title"),
                        "video", str(v, "video"), "image", str(v, "video_image"), "thumb", str(v, "video_image"), "created", str(v, "created")));
            }
            o.add("video", videos);
            return env(o);
        });
        route("teamwork/content/albumVideoList", c -> env(array(page(albumVideos(album(needEditor(c), c.get("id")), c.get("keyword")),
                c.intOf("page", 1), c.intOf("pcount", 10)))));
        // 视频管理's 添加: the collection's whole list of videos (vids) as it now stands.
        route("teamwork/content/addVideo", c -> {
            JsonObject e = needEditor(c);
            setAlbumVideos(album(e, c.get("id")), libraryVideos(e, c.get("vids")));
            return env(null);
        });
        route("teamwork/content/delVideo", c -> {
            JsonObject e = needEditor(c);
            JsonObject link = store.find("album_videos", "id", c.get("id"));
            if (link == null) {
                return fail(1, "视频不存在");
            }
            album(e, str(link, "album_id"));
            store.delete("album_videos", link);
            return env(null);
        });
    }

    /** One of the staff member's own video collections (modelid 15) by id; 合集不存在 otherwise. */
    private JsonObject album(JsonObject editor, String id) {
        JsonObject row = ownContent(editor, id);
        if (num(row, "modelid") != 15) {
            throw new Refused(fail(1, "合集不存在"));
        }
        return row;
    }

    /** The staff member's library videos (editor_videos) named by comma-separated ids, in that order. */
    private List<JsonObject> libraryVideos(JsonObject editor, String vids) {
        List<JsonObject> videos = new ArrayList<>();
        for (String id : vids.split(",")) {
            JsonObject v = store.find("editor_videos", "id", id.trim());
            if (v == null || !str(v, "uid").equals(str(editor, "id"))) {
                throw new Refused(fail(1, "请添加视频"));
            }
            videos.add(v);
        }
        return videos;
    }

    /** Keeps the collection's album_videos rows for the videos given, drops the others and adds the new ones. */
    private void setAlbumVideos(JsonObject album, List<JsonObject> videos) {
        List<String> ids = new ArrayList<>();
        videos.forEach(v -> ids.add(str(v, "id")));
        for (JsonObject link : store.where("album_videos", "album_id", str(album, "id"))) {
            if (!ids.remove(str(link, "contentid"))) {
                store.delete("album_videos", link);
            }
        }
        for (String id : ids) {
            store.insert("album_videos", obj("album_id", num(album, "id"), "contentid", Long.parseLong(id)));
        }
    }

    /** The collection's videos, by title keyword, as 视频管理 lists them: the link's id and the video's fields. */
    private List<JsonObject> albumVideos(JsonObject album, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : store.where("album_videos", "album_id", str(album, "id"))) {
            JsonObject v = store.find("editor_videos", "id", str(link, "contentid"));
            if (v != null && str(v, "title").contains(keyword)) {
                out.add(obj("id", num(link, "id"), "contentid", num(v, "id"), "title", str(v, "title"), "video", str(v, "url"),
                        "video_image", str(v, "image"), "pub_time", str(v, "created"), "created", str(v, "created")));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- sub-app: 我的's lists and points

    /** The member's kept article (sub_article_keeps) by its content id, or null. */
    private JsonObject kept(JsonObject m, String contentId) {
        for (JsonObject k : store.where("sub_article_keeps", "memberId", str(m, "userId"))) {
            if (contentId.equals(str(k, "contentId"))) {
                return k;
            }
        }
        return null;
    }

    /** Points the member got today for an operation (sub_point_logs), or all today's when operation is null. */
    private long pointsToday(JsonObject m, String operation) {
        String today = now().substring(0, 10);
        return store.where("sub_point_logs", "memberId", str(m, "userId")).stream()
                .filter(l -> str(l, "created").startsWith(today) && (operation == null || operation.equals(str(l, "operation"))))
                .mapToLong(l -> num(l, "point")).sum();
    }

    /**
     * The sub-app's 我的: 收藏 (article/editKeepArticle keeps a content, operationType 1, or drops it,
     * 2, in sub_article_keeps with its title and page; article/isKeep, article/collectList), 我的发布
     * (community/myContentList: the member's own community posts), 积分 (member/point/add gives an
     * operation's everyPoint of sub_point_rules up to its daily limitPoint, kept in sub_point_logs;
     * member/point/getMemberPoint answers the total, today's and each rule as finished when its limit is
     * reached today) and 消息 (messagePush/result: the pushed messages, sub_push_messages).
     */
    private void subAppMineRoutes() {
        route("sub:article/isKeep", c -> envelope(200, "success", obj("favorite", kept(needMember(c), c.get("contentId")) != null)));
        route("sub:article/editKeepArticle", c -> {
            JsonObject m = needMember(c);
            JsonObject content = store.find("sub_contents", "id", c.get("contentId"));
            if (content == null) {
                return envelope(404, "内容不存在", null);
            }
            synchronized (store) {
                JsonObject mine = kept(m, c.get("contentId"));
                if (c.get("operationType").equals("1") && mine == null) {
                    store.insert("sub_article_keeps", obj("memberId", str(m, "userId"), "contentId", c.get("contentId"), "type", c.get("type"),
                            "title", str(content, "title"), "href", str(content, "url"), "collectDate", now()));
                } else if (c.get("operationType").equals("2") && mine != null) {
                    store.delete("sub_article_keeps", mine);
                }
            }
            return envelope(200, "success", null);
        });
        route("sub:article/collectList", c -> {
            List<JsonObject> rows = store.where("sub_article_keeps", "memberId", str(needMember(c), "userId"));
            Collections.reverse(rows);
            return envelope(200, "success", obj("records", array(page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10)))));
        });
        route("sub:community/myContentList", c -> {
            List<JsonObject> rows = store.where("sub_community_articles", "memberId", str(needMember(c), "userId"));
            Collections.reverse(rows);
            JsonArray out = new JsonArray();
            for (JsonObject r : page(rows, c.intOf("pageNo", 1), c.intOf("pageSize", 10))) {
                JsonObject o = r.deepCopy();
                o.addProperty("commentCount", commentCount(r));
                out.add(o);
            }
            return envelope(200, "success", out);
        });
        route("sub:member/point/add", c -> {
            JsonObject m = needMember(c);
            JsonObject rule = store.find("sub_point_rules", "operation", c.get("operation"));
            if (rule == null) {
                return envelope(400, "无此积分项", null);
            }
            synchronized (store) {
                long point = Math.min(num(rule, "everyPoint"), num(rule, "limitPoint") - pointsToday(m, c.get("operation")));
                if (point > 0) {
                    store.insert("sub_point_logs", obj("memberId", str(m, "userId"), "operation", c.get("operation"), "point", point, "created", now()));
                }
            }
            return envelope(200, "success", null);
        });
        route("sub:member/point/getMemberPoint", c -> {
            JsonObject m = needMember(c);
            JsonArray details = new JsonArray();
            for (JsonObject rule : store.table("sub_point_rules")) {
                JsonObject d = rule.deepCopy();
                d.addProperty("finished", pointsToday(m, str(rule, "operation")) >= num(rule, "limitPoint") ? "1" : "0");
                details.add(d);
            }
            long total = store.where("sub_point_logs", "memberId", str(m, "userId")).stream().mapToLong(l -> num(l, "point")).sum();
            return envelope(200, "success", obj("totalPoint", total, "todayPoint", pointsToday(m, null), "details", details));
        });
        route("sub:messagePush/result", c -> {
            needMember(c);
            List<JsonObject> rows = new ArrayList<>(store.table("sub_push_messages"));
            Collections.reverse(rows);
            return envelope(200, "success", obj("messageList", array(rows)));
        });
    }

    /**
     * A subscription account's page (SubHomeActivity, users with a we_media_cat): user/mediaLook answers
     * its tabs, one for each of its we_media_columns (template 1), then 留言 (2) and 简介 (3);
     * user/mediaLookFind lists a column's we_media_contents (cate_id); we-media/introduce answers its
     * sign as the introduction; we-media/getShareUrl its share page; we-media/leaveMessage keeps a
     * message to it (content, name, phone) in we_media_messages.
     */
    private void mediaHomeRoutes() {
        route("appapi/user/mediaLook", c -> {
            JsonObject account = mediaAccount(c.get("uid"));
            if (account == null) {
                return fail(1, "订阅号不存在");
            }
            JsonArray media = new JsonArray();
            for (JsonObject column : store.where("we_media_columns", "uid", str(account, "id"))) {
                media.add(obj("id", str(column, "id"), "name", str(column, "name"), "template", "1"));
            }
            media.add(obj("id", str(account, "id"), "name", "留言", "template", "2"));
            media.add(obj("id", str(account, "id"), "name", "简介", "template", "3"));
            return bare(obj("media", media));
        });
        route("appapi/user/mediaLookFind", c -> {
            JsonObject column = store.find("we_media_columns", "id", c.get("wemediaid"));
            JsonObject account = column == null ? null : mediaAccount(str(column, "uid"));
            if (account == null) {
                return fail(1, "栏目不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonObject row : page(store.where("we_media_contents", "cate_id", c.get("wemediaid")),
                    c.intOf("page", 1), c.intOf("pcount", 20))) {
                JsonObject o = row.deepCopy();
                o.add("user", obj("id", num(account, "id"), "nickname", str(account, "nickname"), "image", str(account, "image")));
                data.add(o);
            }
            return env(data);
        });
        route("appapi/we-media/introduce", c -> {
            JsonObject account = mediaAccount(c.get("userid"));
            return account == null ? fail(1, "订阅号不存在") : bare(obj("introduce", str(account, "sign")));
        });
        route("appapi/we-media/getShareUrl", c -> {
            JsonObject account = mediaAccount(c.get("id"));
            return account == null ? fail(1, "订阅号不存在") : bare(obj("url", "{base}h5/we-media/" + str(account, "id")));
        });
        route("appapi/we-media/leaveMessage", c -> {
            JsonObject account = mediaAccount(c.get("to_userid"));
            if (account == null) {
                return fail(1, "订阅号不存在");
            }
            if (c.get("content").trim().isEmpty() || c.get("name").trim().isEmpty() || c.get("phone").trim().isEmpty()) {
                return fail(1, "请填写完整的留言信息");
            }
            JsonObject me = user(c);
            store.insert("we_media_messages", obj("to_userid", num(account, "id"), "uid", me == null ? null : str(me, "id"),
                    "name", c.get("name").trim(), "phone", c.get("phone").trim(), "content", c.get("content").trim(), "created", now()));
            return env(null);
        });
    }

    /** A subscription account (a user with a we_media_cat) by id, or null. */
    private JsonObject mediaAccount(String id) {
        JsonObject a = store.find("users", "id", id);
        return a != null && a.has("we_media_cat") ? a : null;
    }

    // ---------------------------------------------------------------- user live show: hosts and follows

    /** A live-show host as the host lists read it (LiveAnchorInfo): lor 1 live now with the room's title, 2 not, with their last replay's. */
    private JsonObject anchorItem(String hostUid, JsonObject me) {
        JsonObject room = null;
        for (JsonObject r : store.where("live_shows", "host_uid", hostUid)) {
            room = num(r, "status") == 1 ? r : room;
        }
        List<JsonObject> records = store.where("live_show_records", "uid", hostUid);
        String title = room != null ? str(room, "title") : records.isEmpty() ? "" : str(records.get(records.size() - 1), "title");
        JsonObject host = liveItem(obj("host_uid", hostUid), me).getAsJsonObject("uid_info");
        host.addProperty("fans", followers(hostUid));
        return obj("lor", room != null ? 1 : 2, "title", title, "uid_info", host);
    }

    /**
     * The live show's hosts (anchor: type 1 those live now, 2 all: the users with a room or a replay),
     * the user's follows of hosts (addfollow and delfollow are the follows of user/addfollow and
     * user/delfollow), the followed hosts (myFollowAnchor) and their rooms live now (myFollowLiveShow).
     */
    private void liveShowFollowRoutes() {
        route("appapi/live-show/addfollow", routes.get("appapi/user/addfollow"));
        route("appapi/live-show/delfollow", routes.get("appapi/user/delfollow"));
        route("appapi/live-show/anchor", c -> {
            JsonObject me = user(c);
            Set<String> hosts = new LinkedHashSet<>();
            store.table("live_shows").forEach(r -> hosts.add(str(r, "host_uid")));
            store.table("live_show_records").forEach(r -> hosts.add(str(r, "uid")));
            List<JsonObject> out = new ArrayList<>();
            for (String uid : hosts) {
                JsonObject a = anchorItem(uid, me);
                if (c.intOf("type", 2) != 1 || num(a, "lor") == 1) {
                    out.add(a);
                }
            }
            return env(array(page(out, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("appapi/live-show/myFollowAnchor", c -> {
            JsonObject me = needUser(c);
            List<JsonObject> out = new ArrayList<>();
            for (String uid : store.set(store.follows, str(me, "id"))) {
                if (!store.where("live_shows", "host_uid", uid).isEmpty() || !store.where("live_show_records", "uid", uid).isEmpty()) {
                    out.add(anchorItem(uid, me));
                }
            }
            return env(array(page(out, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
        route("appapi/live-show/myFollowLiveShow", c -> {
            JsonObject me = needUser(c);
            Set<String> followed = store.set(store.follows, str(me, "id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : store.where("live_shows", "status", "1")) {
                if (followed.contains(str(room, "host_uid"))) {
                    JsonObject item = liveItem(room, me);
                    item.add("show_info", item.remove("live_info"));
                    out.add(item);
                }
            }
            return env(array(page(out, c.intOf("page", 1), c.intOf("pcount", 10))));
        });
    }

    /** Who watches the room: the viewers enter2 recorded and exit took off (`live_show_viewers`), as users. */
    private List<JsonObject> roomViewers(String liveId, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.where("live_show_viewers", "live_id", liveId)) {
            JsonObject viewer = liveItem(obj("host_uid", str(v, "uid")), me).getAsJsonObject("uid_info");
            viewer.addProperty("fans", followers(str(v, "uid")));
            viewer.addProperty("follow_number", store.set(store.follows, str(v, "uid")).size());
            out.add(viewer);
        }
        return out;
    }

    /**
     * The user live show's watch room: who is watching (onlineUsers: the viewers enter2 recorded and exit
     * took off, in `live_show_viewers`), the host's goods (goodsList: the `live_goods` of the host's rooms,
     * with the host; the heartbeat opens the shop while the room has goods) and a share of the room
     * (reportShare type 1: the room's `shares` count).
     */
    private void liveShowWatchRoutes() {
        route("appapi/live-show/onlineUsers", c -> env(array(page(roomViewers(c.get("live_id"), user(c)), c.intOf("page", 1), c.intOf("pcount", 10)))));
        route("appapi/live-show/goodsList", c -> {
            JsonObject host = store.find("users", "id", c.get("host_userid"));
            if (host == null) {
                return fail(1, "主播不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonObject room : store.where("live_shows", "host_uid", c.get("host_userid"))) {
                for (JsonObject g : store.where("live_goods", "live_id", str(room, "live_id"))) {
                    goods.add(obj("id", num(g, "id"), "title", str(g, "name"), "image", str(g, "image"),
                            "price", str(g, "price"), "reprice", str(g, "market_price"), "link", str(g, "url")));
                }
            }
            return bare(obj("host_info", obj("nickname", str(host, "nickname"), "image", str(host, "image")), "goods", goods));
        });
        route("appapi/live-show/reportShare", c -> {
            needUser(c);
            JsonObject room = c.intOf("type", 1) == 1 ? store.find("live_shows", "live_id", c.get("id")) : null;
            if (room == null) {
                return fail(1, "直播不存在");
            }
            store.bump(room, "shares", 1);
            return env(null);
        });
    }

    // ---------------------------------------------------------------- user live show: the watch room's envelope, lottery, tasks and ranks

    /**
     * The user live show's watch room: its red envelope (redEnvelopeInfo, and getRedEnvelopes: one even share a
     * user into their coins or score, in live_red_takes), its lottery (kDraw, drawLottery: as the live room's, in
     * live_draw_tries and prizes), someone's coins (getCoinBySomeone, with live_show_red_rules for a host's
     * envelope), 亲密度 tasks (task: live_show_tasks done by the user), the host's reward rank (guardList: the
     * rewards they were given), 连麦's check (requestLianmaiCheck: a viewer of a live room) and a replay's views
     * (lookVideoRecord).
     */
    private void liveShowRoomRoutes() {
        // qiang 2 once the user took a share (the amount shows) or all are taken (times 0), 1 while one is theirs to take.
        route("appapi/live-show/redEnvelopeInfo", c -> {
            JsonObject u = needUser(c);
            JsonObject red = hostRoomRow(c, "live_red_envelopes", "red_id", "红包不存在");
            return bare(obj("qiang", num(redEnvelopeOut(red, u), "state") == 1 ? 1 : 2, "data", showEnvelopeOut(red, u)));
        });
        // The amount split evenly over total, the last share taking what is left; none left answers times 0.
        route("appapi/live-show/getRedEnvelopes", c -> {
            JsonObject u = needUser(c);
            JsonObject red = hostRoomRow(c, "live_red_envelopes", "red_id", "红包不存在");
            synchronized (store) {
                long state = num(redEnvelopeOut(red, u), "state");
                if (state == 2) {
                    return fail(1, "您已经领过这个红包了");
                }
                if (state == 1) {
                    takeRedShare(red, u);
                }
                return bare(showEnvelopeOut(red, u));
            }
        });
        // chou 1 while the user may draw, 2 after a win, 3 after a miss.
        route("appapi/live-show/kDraw", c -> {
            JsonObject draw = hostRoomRow(c, "live_draws", "draw_id", "抽奖不存在");
            JsonObject mine = drawTry(draw, user(c));
            return bare(obj("title", str(draw, "title"), "prize", str(draw, "prize"),
                    "chou", mine == null ? 1 : num(mine, "is_win") == 1 ? 2 : 3, "is_win", num(mine, "is_win")));
        });
        route("appapi/live-show/drawLottery", c -> {
            hostRoomRow(c, "live_draws", "draw_id", "抽奖不存在");
            return routes.get("appapi/broadcast/drawLottery").handle(c);
        });
        // The coins of the user named (host_userid): a room's beans; for a host, what is left to give and the most shares.
        route("appapi/live-show/getCoinBySomeone", c -> {
            needUser(c);
            JsonObject who = store.find("users", "id", c.get("host_userid"));
            if (who == null) {
                return fail(1, "用户不存在");
            }
            JsonObject rules = store.table("live_show_red_rules").get(0);
            return bare(obj("coin", num(who, "coin_num"), "coin_num", String.valueOf(num(who, "coin_num")),
                    "score", String.valueOf(num(who, "score")), "max_num", num(rules, "max_num"), "msg", str(rules, "msg")));
        });
        // Each task with what the user did: minutes watched since entering the room, a follow of the host, gifts to them.
        route("appapi/live-show/task", c -> {
            JsonObject u = needUser(c);
            JsonObject room = store.find("live_shows", "live_id", c.get("live_id"));
            if (room == null) {
                return fail(1, "直播不存在");
            }
            String host = str(room, "host_uid");
            JsonObject viewer = store.where("live_show_viewers", "live_id", str(room, "live_id")).stream()
                    .filter(v -> str(v, "uid").equals(str(u, "id"))).findFirst().orElse(null);
            long minutes = viewer == null ? 0 : between(str(viewer, "enter_time"), null, 60_000L);
            JsonArray out = new JsonArray();
            for (JsonObject t : store.table("live_show_tasks")) {
                JsonObject o = t.deepCopy();
                String key = str(t, "key");
                o.addProperty("complete", key.startsWith("play_host")
                        ? store.where("rewards", "uid", str(u, "id")).stream().filter(r -> host.equals(str(r, "receiver"))).count()
                        : key.equals("focus_host") ? (store.set(store.follows, str(u, "id")).contains(host) ? 1 : 0)
                        : (viewer != null && minutes >= num(t, "minutes") ? 1 : 0));
                out.add(o);
            }
            return env(out);
        });
        // Who gave the host gifts, by the gifts' worth (rewards to them), with the sum.
        route("appapi/live-show/guardList", c -> {
            Map<String, Long> totals = new HashMap<>();
            for (JsonObject r : store.where("rewards", "receiver", c.get("host_userid"))) {
                JsonObject gift = store.find("gifts", "id", str(r, "gift"));
                if (!scoreGift(gift)) { // the coin gifts: a score gift is worth no coins
                    totals.merge(str(r, "uid"), num(gift, "price"), Long::sum);
                }
            }
            JsonObject me = user(c);
            List<JsonObject> rank = new ArrayList<>();
            totals.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> rank.add(obj(
                    "uid_info", liveItem(obj("host_uid", e.getKey()), me).getAsJsonObject("uid_info"), "create_uid", Long.parseLong(e.getKey()),
                    "all_total", e.getValue(), "ranking", rank.size() + 1)));
            return bare(obj("all_coin_num", totals.values().stream().mapToLong(Long::longValue).sum(),
                    "data", array(page(rank, c.intOf("page", 1), c.intOf("pcount", 8)))));
        });
        // 连麦: a viewer of a room that is live may ask the host.
        route("appapi/live-show/requestLianmaiCheck", c -> {
            JsonObject u = needUser(c);
            for (JsonObject v : store.where("live_show_viewers", "uid", str(u, "id"))) {
                if (num(store.find("live_shows", "live_id", str(v, "live_id")), "status") == 1) {
                    return env(null);
                }
            }
            return fail(1, "请先进入直播间");
        });
        // A replay played: its views (memsize) count one more.
        route("appapi/live-show/lookVideoRecord", c -> {
            JsonObject record = store.find("live_show_records", "id", c.get("id"));
            if (record == null) {
                return fail(1, "回放不存在");
            }
            store.bump(record, "memsize", 1);
            return env(null);
        });
    }

    /** The id of a live-show room's newest lottery (live_draws naming the room as cid), or 0. */
    private long showDraw(JsonObject room) {
        List<JsonObject> draws = store.where("live_draws", "cid", str(room, "live_id"));
        return draws.isEmpty() ? 0 : num(draws.get(draws.size() - 1), "id");
    }

    /** The id of a live-show room's newest red envelope (live_red_envelopes naming the room as cid) with shares left, or 0. */
    private long showEnvelope(JsonObject room) {
        long id = 0;
        for (JsonObject red : store.where("live_red_envelopes", "cid", str(room, "live_id"))) {
            id = store.where("live_red_takes", "red_id", str(red, "id")).size() < num(red, "total") ? num(red, "id") : id;
        }
        return id;
    }

    /** A row of the table, by the id field sent, that names a room of the host sent (host_userid) as cid; refused otherwise. */
    private JsonObject hostRoomRow(Call c, String table, String idField, String missing) {
        JsonObject row = store.find(table, "id", c.get(idField));
        JsonObject room = row == null ? null : store.find("live_shows", "live_id", str(row, "cid"));
        if (room == null || !c.get("host_userid").equals(str(room, "host_uid"))) {
            throw new Refused(fail(1, missing));
        }
        return row;
    }

    /** A red envelope as the watch room reads it (RedEnvelopesResult): its type and, once the user took a share, the amount and times 1. */
    private JsonObject showEnvelopeOut(JsonObject red, JsonObject me) {
        JsonObject out = redEnvelopeOut(red, me);
        boolean mine = num(out, "state") == 2;
        return obj("type", num(red, "red_type"), "amount", mine ? str(out, "amount") : "", "times", mine ? 1 : 0);
    }

    /**
     * 问吧's answers: answerDetail answers an answer as askDetail a question (AskDetail), with the
     * answer's own like (love/add type 14) and collect (fav/add type 305) state.
     */
    private void askMediaRoutes() {
        route("appapi/ask/answerDetail", c -> {
            JsonObject answer = store.find("answers", "id", c.get("id"));
            JsonObject ask = answer == null ? null : store.find("asks", "id", str(answer, "ask_id"));
            if (ask == null) {
                return fail(1, "回答不存在");
            }
            JsonObject me = user(c);
            String id = str(answer, "id");
            JsonObject author = store.find("users", "id", str(answer, "uid"));
            JsonObject o = obj("id", num(answer, "id"), "ask_id", num(ask, "id"), "title", str(ask, "title"),
                    "answer_num", store.where("answers", "ask_id", str(ask, "id")).size(), "loves", num(answer, "loves"),
                    "comments", store.where("comments", "cid", id).size(), "passed", 1, "create_uid", num(answer, "uid"),
                    "is_own", me != null && str(answer, "uid").equals(str(me, "id")), "share_url", "{base}h5/ask/answer/" + id,
                    "user", author == null ? obj("nickname", "") : userOut(author, null), "content", contentItems(answer));
            keptState(o, me, id);
            return env(o);
        });
    }

    /** Whether the user collected (type 305) and liked (type 14) a question or an answer. */
    private void keptState(JsonObject o, JsonObject me, String id) {
        o.addProperty("is_fav", me != null && store.set(store.favs, str(me, "id")).contains("305:" + id));
        o.addProperty("is_love", me != null && store.set(store.loves, str(me, "id")).contains("14:" + id));
    }

    /** A question's or an answer's content: the editor's items (type, value), none if it holds none. */
    private static JsonArray contentItems(JsonObject row) {
        try {
            return JsonParser.parseString(str(row, "content")).getAsJsonArray();
        } catch (RuntimeException notItems) {
            return new JsonArray();
        }
    }

    /** A collected question or answer as 我的收藏's 问吧 lists it (CollectAskItem): type 14 an answer. */
    private JsonObject askKept(JsonObject row) {
        JsonObject ask = row.has("ask_id") ? store.find("asks", "id", str(row, "ask_id")) : row;
        JsonObject author = store.find("users", "id", str(row, "uid"));
        return obj("id", num(row, "id"), "type", row.has("ask_id") ? 14 : 0, "title", ask == null ? "" : str(ask, "title"),
                "pub_time", str(row, "create_time"), "user", obj("id", num(author, "id"), "nickname", author == null ? "" : str(author, "nickname"),
                        "image", str(author, "image")));
    }

    /**
     * The web pages: a question's (web/ask/ask/id) shows it with its answers, each linking to its
     * own page (xmnews://answer/detail/id), 写回答 and 邀请回答; an answer's (web/ask/answer/id) shows its text
     * and links to its question. Any other page is a plain page naming its path.
     */
    private String webPage(String path) {
        JsonObject ask = path.startsWith("web/ask/ask/") ? store.find("asks", "id", path.substring(12)) : null;
        JsonObject answer = path.startsWith("web/ask/answer/") ? store.find("answers", "id", path.substring(15)) : null;
        StringBuilder html = new StringBuilder("<html><body>");
        if (ask != null) {
            html.append("<h3>").append(htmlText(str(ask, "title"))).append("</h3>");
            for (JsonObject a : store.where("answers", "ask_id", str(ask, "id"))) {
                html.append("<p><a href=\"xmnews://answer/detail/").append(str(a, "id")).append("\">")
                        .append(htmlText(plainText(a))).append("</a></p>");
            }
            html.append("<p><a href=\"xmnews://ask/answer/").append(str(ask, "id")).append("\">写回答</a></p>")
                    .append("<p><a href=\"xmnews://ask/invite/").append(str(ask, "id")).append("\">邀请回答</a></p>");
        } else if (answer != null) {
            html.append("<p><a href=\"xmnews://ask/detail/").append(str(answer, "ask_id")).append("\">查看问题</a></p>")
                    .append("<p>").append(htmlText(plainText(answer))).append("</p>");
        } else {
            html.append("<p>").append(path).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** The text items of a question's or an answer's content, one after another. */
    private static String plainText(JsonObject row) {
        StringBuilder text = new StringBuilder();
        for (JsonElement item : contentItems(row)) {
            if (item.isJsonObject() && "string".equals(str(item.getAsJsonObject(), "type"))) {
                text.append(str(item.getAsJsonObject(), "value"));
            }
        }
        return text.toString();
    }

    private static String htmlText(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 醒目号 search (we-media/search) and 热门醒目号 (startup/Medialable, keyword null): the media
     * accounts (users with a we_media_cat, or tips 2 or 4) whose name holds the keyword, most followed first.
     */
    private JsonArray mediaAccounts(String keyword, Call c) {
        JsonObject me = user(c);
        Set<String> followed = me == null ? Collections.emptySet() : store.set(store.follows, str(me, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.table("users")) {
            String name = str(u, "nickname");
            if ((u.has("we_media_cat") || num(u, "tips") == 2 || num(u, "tips") == 4) && name != null
                    && (keyword == null || !keyword.isEmpty() && name.contains(keyword))) {
                rows.add(u);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject u) -> followers(str(u, "id"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject u : page(rows, c.intOf("page", 1), c.intOf("pcount", 10))) {
            String id = str(u, "id");
            out.add(obj("id", id, "userid", num(u, "id"), "name", str(u, "nickname"), "nickname", str(u, "nickname"),
                    "title", str(u, "sign"), "image", str(u, "image"), "photo", str(u, "image"), "catid", num(u, "we_media_cat"),
                    "level", str(u, "level"), "gender", str(u, "gender"), "fans", followers(id), "fans_num", followers(id),
                    "follow_num", store.set(store.follows, id).size(), "follow", followed.contains(id) ? 1 : 0));
        }
        return out;
    }

    // ---------------------------------------------------------------- 消息: city, 问政, 报料 and 积分 notices

    /**
     * 消息's 城市头条 (Notice/city: the seed's city_notices, newest first), 问政通知 (Notice/politics: a
     * department took up or answered the user's own question) and 报料通知 (Notice/revelation: a reply on
     * the user's own tip); listing one reads its kind (msgType 1, 10, 12), as Notice/money reads 积分 (3).
     */
    private void noticeKindRoutes() {
        route("appapi/Notice/city", c -> {
            readKind(needUser(c), 1);
            return env(array(page(newestFirst(store.table("city_notices")), c.intOf("p", 1), c.intOf("pcount", 20))));
        });
        route("appapi/Notice/politics", c -> env(array(page(politicsNotices(readKind(needUser(c), 10)), c.intOf("p", 1), c.intOf("pcount", 20)))));
        route("appapi/Notice/revelation", c -> env(array(page(revelationNotices(readKind(needUser(c), 12)), c.intOf("p", 1), c.intOf("pcount", 20)))));
    }

    /** Notice/index's 城市头条, 积分, 问政 and 报料 rows: the newest of each kind, unread until its list is read after it. */
    private void newestNotices(JsonObject u, JsonObject summary) {
        List<JsonObject> city = newestFirst(store.table("city_notices"));
        if (!city.isEmpty()) {
            JsonObject n = city.get(0);
            summary.add("city", obj("contentid", str(n, "id"), "title", str(n, "title"), "modelid", num(n, "type"), "type", num(n, "type"),
                    "create_time", str(n, "create_time"), "is_read", noticeRead(u, 1, str(n, "create_time")) ? 1 : 0));
        }
        List<JsonObject> scores = newestFirst(store.where("score_logs", "uid", str(u, "id")));
        if (!scores.isEmpty()) {
            JsonObject m = scores.get(0).deepCopy();
            m.addProperty("create_time", str(m, m.has("created") ? "created" : "date"));
            m.addProperty("is_read", noticeRead(u, 3, str(m, "create_time")) ? 1 : 0);
            summary.add("money", m);
        }
        List<JsonObject> politics = politicsNotices(u);
        if (!politics.isEmpty()) {
            JsonObject p = politics.get(0);
            p.addProperty("create_time", str(p, "date"));
            p.addProperty("is_read", noticeRead(u, 10, str(p, "date")) ? 1 : 0);
            summary.add("politics", p);
        }
        List<JsonObject> revelations = revelationNotices(u);
        if (!revelations.isEmpty()) {
            JsonObject r = revelations.get(0);
            r.addProperty("is_read", noticeRead(u, 12, str(r, "create_time")) ? 1 : 0);
            summary.add("revelation", r);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /**
     * The user's 问政 notices, newest first: their question taken up (status 98) or answered (100) by its
     * department; create_time is when they asked, date when the department acted.
     */
    private List<JsonObject> politicsNotices(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : store.where("politics", "uid", str(u, "id"))) {
            boolean answered = num(q, "status") >= 4;
            if (answered || num(q, "status") >= 2) {
                JsonObject depart = store.find("politics_departs", "id", str(q, "departid"));
                out.add(obj("id", num(q, "id"), "rid", num(q, "id"), "status", answered ? 100 : 98,
                        "depart_name", depart == null ? "" : str(depart, "name"), "msg", answered ? "回复了您的问政" : "受理了您的问政",
                        "content", str(q, "title"), "create_time", str(q, "create_time"),
                        "date", answered && q.has("reply_time") ? str(q, "reply_time") : str(q, "create_time")));
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "date")).reversed());
        return out;
    }

    /**
     * The user's 报料 notices, newest first: a reply (status 104) on their own tip; date is when they sent
     * it, create_time when it was answered.
     */
    private List<JsonObject> revelationNotices(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.where("revelations", "create_uid", str(u, "id"))) {
            if (t.has("reply")) {
                JsonObject reply = t.getAsJsonObject("reply");
                out.add(obj("id", num(t, "id"), "rid", num(t, "id"), "status", 104, "user", str(reply.getAsJsonObject("user"), "name"),
                        "msg", "回复了您的报料", "content", str(t, "content"), "desc", str(reply, "content"),
                        "date", str(t, "create_time"), "create_time", str(reply, "time")));
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "create_time")).reversed());
        return out;
    }

    /** The short videos passed in review (a rejected one has reject true): the lists other than the author's own show these. */
    private static List<JsonObject> approved(List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>(videos);
        out.removeIf(v -> v.has("reject") && v.get("reject").getAsBoolean());
        return out;
    }
}
