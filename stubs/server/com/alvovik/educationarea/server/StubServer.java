// Stand-in for the app's own server (which cannot be had): a small working replacement on the
// JDK's HTTP server. It answers every address in stubs/server/API.md from an in-memory state that
// starts from data.json (beside this file) and is changed by the calls. Loopback only.
package com.alvovik.educationarea.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A business failure: code 0 is shown by the app, 403 ends the login, 404 is an unknown address. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** An answer that is not an envelope (files, the feature page). */
    static final class Raw {
        final byte[] data; final String type;
        Raw(byte[] data, String type) { this.data = data; this.type = type; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** One request: the path's wildcard values, the query, the headers and the JSON body. */
    static final class Req {
        final List<String> a = new ArrayList<>();
        final Map<String, String> q = new HashMap<>();
        Headers h; byte[] raw; JsonObject body = new JsonObject();
        String a(int i) { return a.get(i); }
        int n(int i) { return toInt(a.get(i), 0); }
        String q(String k) { String v = q.get(k); return v == null ? "" : v.trim(); }
        /** First non-empty body value among the keys, as text (arrays joined with commas). */
        String b(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                String v = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString()
                        : e.isJsonArray() ? join(e.getAsJsonArray()) : e.toString();
                if (!v.trim().isEmpty()) return v.trim();
            }
            return "";
        }
    }

    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private HttpServer http;
    private ExecutorService pool;
    private int seq = 1000;

    private StubServer(JsonObject data) {
        this.data = data;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                db.put(e.getKey(), rows);
            }
        }
        if (data.has("files")) for (Map.Entry<String, JsonElement> f : data.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        routes();
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(loadData());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        System.out.println("StubServer listening on " + s.baseUrl());
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The code the last phone-code call issued for this phone (what the log printed), or null. */
    public synchronized String phoneCode(String phone) { return codes.containsKey(phone) ? codes.get(phone).split("@")[0] : null; }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** data.json from the class path, beside this class (stubs/server is a test resource root). */
    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            r.h = ex.getRequestHeaders();
            r.raw = readAll(ex.getRequestBody());
            if (ex.getRequestURI().getRawQuery() != null) for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            try { if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { throw fail("请求数据不是有效的JSON"); }
            Object result;
            synchronized (this) { result = dispatch(ex.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path, r); }
            if (result instanceof Raw) { out = ((Raw) result).data; type = ((Raw) result).type; }
            else out = envelope(1, "成功", result);
        } catch (Fail f) {
            status = f.code == 403 || f.code == 404 ? f.code : 200;
            out = envelope(f.code == 404 ? 0 : f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(0, "服务器错误: " + e, null);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] envelope(int code, String message, Object payload) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        if (payload != null) env.add("success", GSON.toJsonTree(payload));
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private void on(String method, String pattern, Handler h) { routes.add(new Object[] {method, pattern.split("/", -1), h}); }

    /** Exact method first; a known path asked with the other method is still served. */
    private Object dispatch(String method, String path, Req r) throws Exception {
        String[] segs = path.split("/", -1);
        for (int pass = 0; pass < 2; pass++) for (Object[] route : routes) {
            String[] p = (String[]) route[1];
            if ((pass == 0 && !method.equals(route[0])) || p.length != segs.length) continue;
            boolean ok = true;
            r.a.clear();
            for (int i = 0; i < p.length && ok; i++) {
                if (p[i].equals("*")) r.a.add(segs[i]); else ok = p[i].equals(segs[i]);
            }
            if (ok) return ((Handler) route[2]).handle(r);
        }
        throw new Fail(404, "unknown address");
    }

    // ------------------------------------------------------------------ the addresses

    private void routes() {
        // ---- files
        on("POST", "file/upload", r -> {
            List<String> ids = new ArrayList<>();
            for (byte[] part : multipart(r)) { String id = newId("f"); files.put(id, part); ids.add(id); }
            if (ids.isEmpty()) throw fail("没有收到文件");
            return String.join(",", ids);
        });
        on("GET", "file/download/*", r -> file(r.a(0)));
        // ---- app
        on("GET", "app/version", r -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("soft_address", base(r) + "file/download/" + s(v, "file"));
            return v;
        });
        on("GET", "app/features", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>功能介绍</title></head><body><h3>功能介绍</h3><ul>");
            for (JsonElement f : data.getAsJsonArray("features")) html.append("<li>").append(f.getAsString()).append("</li>");
            return new Raw(html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        on("POST", "app/feedback", r -> {
            if (r.b("content").isEmpty()) throw fail("请输入反馈内容");
            JsonObject me = meOpt(r);
            t("feedback").add(obj("_id", newId("fb"), "user_id", me == null ? "" : uid(me), "content", r.b("content"), "created", now()));
            return obj("status", 1);
        });
        // ---- user account
        on("POST", "user/login", r -> {
            JsonObject u = one("users", "phone", r.b("phone"));
            if (u == null || !s(u, "password").equalsIgnoreCase(r.b("password"))) throw fail("手机号或密码错误");
            if (i(u, "profile_status") != 1 && toInt(r.b("profile_age"), 0) > 0) {
                for (String k : new String[] {"profile_gender", "profile_age", "profile_family"}) u.addProperty(k, toInt(r.b(k), 0));
                u.addProperty("profile_status", 1);
            }
            return signIn(u);
        });
        on("POST", "user/login/third-party", r -> {
            String key = r.b("type") + ":" + r.b("openid");
            if (key.endsWith(":")) throw fail("第三方账号信息不完整");
            JsonObject u = one("users", "third", key);
            if (u == null) {
                u = newUser("", "");
                u.addProperty("third", key);
                u.addProperty("name", r.b("name").isEmpty() ? "新用户" : r.b("name"));
                u.addProperty("about", r.b("about"));
                u.addProperty("gender", r.b("gender"));
                u.addProperty("avatar_file_id", r.b("avatar_file_id"));
                u.addProperty("birthday", r.b("birthday"));
            }
            return signIn(u);
        });
        on("POST", "user/register", r -> {
            String phone = r.b("phone"), password = r.b("password");
            checkCode(phone, r.b("code"));
            if (one("users", "phone", phone) != null) throw fail("该手机号已注册");
            if (password.isEmpty()) throw fail("请设置密码");
            JsonObject u = newUser(phone, password);
            u.addProperty("channel", r.b("channel"));
            codes.remove(phone);
            return obj("user_id", uid(u));
        });
        on("GET", "user/code/*", r -> r.a(0).isEmpty() && !r.q("city").isEmpty() ? newCustomer(r) : sendCode(r.a(0)));
        on("GET", "user/code/forget-password/*", r -> {
            if (one("users", "phone", r.a(0)) == null) throw fail("该手机号未注册");
            return sendCode(r.a(0));
        });
        on("POST", "user/password/forget", r -> {
            String phone = r.b("phone"), password = r.b("password"), confirm = r.b("confirm_password");
            JsonObject u = one("users", "phone", phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, r.b("code"));
            if (password.isEmpty() || (!confirm.isEmpty() && !confirm.equals(password))) throw fail("两次输入的密码不一致");
            u.addProperty("password", password);
            u.addProperty("token", "");
            codes.remove(phone);
            return obj("status", 1);
        });
        on("POST", "user/password/change", r -> {
            JsonObject me = me(r);
            if (!s(me, "password").equalsIgnoreCase(r.b("oldpassword"))) throw fail("原密码错误");
            if (r.b("newpassword").isEmpty() || !r.b("newpassword").equals(r.b("confirm"))) throw fail("两次输入的密码不一致");
            me.addProperty("password", r.b("newpassword"));
            return "密码修改成功";
        });
        on("GET", "user/bind-phone/*/*", r -> {
            JsonObject me = me(r), other = one("users", "phone", r.a(0));
            checkCode(r.a(0), r.a(1));
            if (other != null && other != me) throw fail("该手机号已被其他账号绑定");
            me.addProperty("phone", r.a(0));
            codes.remove(r.a(0));
            return obj("phone", r.a(0));
        });
        on("POST", "user/update", r -> {
            JsonObject me = me(r);
            if (r.body.has("name") && r.b("name").isEmpty()) throw fail("昵称不能为空");
            for (String k : new String[] {"name", "about", "gender", "avatar_file_id"}) if (r.body.has(k)) me.addProperty(k, r.b(k));
            if (r.body.has("label_id")) me.add("label_id", GSON.toJsonTree(ints(r.b("label_id"))));
            JsonObject v = userView(me);
            v.addProperty("error", "");
            v.addProperty("message", "修改成功");
            return v;
        });
        on("POST", "user/profile/bind", r -> {
            JsonObject me = me(r);
            if (toInt(r.b("profile_age"), 0) > 0) { // an identity was chosen (as at login)
                for (String k : new String[] {"profile_gender", "profile_age", "profile_family"}) me.addProperty(k, toInt(r.b(k), 0));
                me.addProperty("profile_status", 1);
            }
            return obj("profile_status", i(me, "profile_status"), "profile_gender", i(me, "profile_gender"), "profile_family", i(me, "profile_family"),
                    "profile_age", i(me, "profile_age"));
        });
        on("POST", "user/child/update", r -> {
            JsonObject me = me(r);
            if (r.b("nickname").isEmpty()) throw fail("请输入孩子的昵称");
            JsonObject child = obj("avatar", r.b("avatar"), "nickname", r.b("nickname"), "gender", toInt(r.b("gender"), 0),
                    "age", r.b("age"), "grade", toInt(r.b("grade"), 0));
            me.add("child", child);
            return child;
        });
        // ---- identities (school roles)
        on("GET", "identity/code/*", r -> { sendCode(r.a(0)); return 1; });
        on("GET", "identity/phone-code/*", r -> { sendCode(r.a(0)); return 1; });
        on("GET", "identity/list", r -> mine(r, "identities").stream().map(StubServer::identityView).collect(Collectors.toList()));
        for (String p : new String[] {"identity/info/*", "identity/detail/*", "identity/parent/detail/*"})
            on("GET", p, r -> identityView(myIdentity(r, r.a(0))));
        on("POST", "identity/create", r -> saveIdentity(r, null, 0));
        on("POST", "identity/parent/create", r -> saveIdentity(r, null, 3));
        on("POST", "identity/update", r -> saveIdentity(r, myIdentity(r, r.b("id")), 0));
        on("POST", "identity/parent/update", r -> saveIdentity(r, myIdentity(r, r.b("id")), 3));
        // ---- areas and schools
        on("GET", "area/provinces", r -> places("province", null));
        on("GET", "area/cities/*", r -> places("city", r.a(0)));
        on("GET", "area/districts/*", r -> places("district", r.a(0)));
        on("GET", "school/list/*", r -> places("school", r.a(0)));
        on("GET", "school/grades/*", r -> places("grade", r.a(0)));
        on("GET", "school/classes/*", r -> places("class", r.a(0)));
        // ---- chat
        on("GET", "im/friend/*", r -> {
            JsonObject me = me(r), u = account(r.a(0));
            JsonObject f = friendRow(uid(me), uid(u)), back = friendRow(uid(u), uid(me));
            int status = f == null ? 0 : i(f, "status") == 1 && back != null ? 1 : 2;
            return obj("_id", uid(u), "name", s(u, "name"), "gender", s(u, "gender"), "level", i(u, "level"),
                    "about", s(u, "about"), "avatar_file_id", s(u, "avatar_file_id"), "status", status);
        });
        on("POST", "im/friend/add", r -> {
            JsonObject me = me(r);
            String other = uid(account(r.b("friend_id")));
            if (other.equals(uid(me))) throw fail("不能添加自己为好友");
            JsonObject back = friendRow(other, uid(me));
            if (friendRow(uid(me), other) == null) t("friends").add(obj("user_id", uid(me), "target", other, "status", back != null ? 1 : 2));
            if (back != null) { back.addProperty("status", 1); friendRow(uid(me), other).addProperty("status", 1); }
            return obj("status", back != null ? 1 : 2);
        });
        on("GET", "im/history/*/*", r -> {
            JsonObject me = me(r);
            boolean group = r.a(0).equals("2");
            List<JsonObject> rows = sorted(where("messages", m -> group
                    ? s(m, "to_group_id").equals(r.a(1)) && !s(m, "from_user_id").equals(uid(me)) && !contains(m.getAsJsonArray("read_by"), uid(me))
                    : s(m, "from_user_id").equals(r.a(1)) && s(m, "to_user_id").equals(uid(me)) && i(m, "status") == 0), "created", false);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : rows) {
                out.add(messageView(m));
                if (group) { if (!m.has("read_by")) m.add("read_by", new JsonArray()); m.getAsJsonArray("read_by").add(uid(me)); }
                else m.addProperty("status", 1);
            }
            return obj("rows", out);
        });
        on("POST", "im/send/user", r -> sendMessage(r, false));
        on("POST", "im/send/group", r -> sendMessage(r, true));
        // ---- notices and tasks
        on("GET", "notice/list/*/*/*/*", r -> noticeResp(r, notices(r, false)));
        on("GET", "notice/teacher/list/*/*/*/*", r -> noticeResp(r, notices(r, true)));
        on("GET", "notice/detail/*", r -> {
            JsonObject me = me(r), n = need("notices", "_id", r.a(0), "通知不存在");
            if (!s(n, "from_user_id").equals(uid(me)) && !split(s(n, "to_user_id")).contains(uid(me))) throw fail("通知不存在");
            return noticeView(n);
        });
        on("POST", "notice/edit", r -> publish(r, 1));
        on("POST", "notice/delete", r -> {
            JsonObject me = me(r), n = need("notices", "_id", r.b("_id"), "通知不存在");
            if (!s(n, "from_user_id").equals(uid(me))) throw fail("只能删除自己发布的通知");
            t("notices").remove(n);
            return obj("status", 1);
        });
        on("GET", "notice/groups", r -> { me(r); return t("groups"); });
        on("GET", "task/teacher/list/*/*/*/*", r -> page(notices(r, true), r.n(1), r.n(2)).stream().map(StubServer::noticeView).collect(Collectors.toList()));
        on("GET", "task/list/*/*/*/*", r -> page(notices(r, false), r.n(1), r.n(2)).stream().map(StubServer::noticeView).collect(Collectors.toList()));
        on("POST", "task/publish", r -> publish(r, 2));
        on("POST", "task/edit", r -> publish(r, 2));
        // ---- information (education events)
        on("GET", "information/list/*/*", r -> {
            JsonObject me = meOpt(r);
            List<JsonObject> list = page(sorted(t("information"), "start_time", false), r.n(0), r.n(1)).stream().map(x -> infoView(x, me)).collect(Collectors.toList());
            List<JsonObject> ads = where("ads", a -> s(a, "place").equals("info")).stream()
                    .map(a -> obj("id", s(a, "ad_id"), "picture_file_id", s(a, "file_id"))).collect(Collectors.toList());
            return obj("mInformation", list, "mAdDomain", ads);
        });
        on("GET", "information/detail/*", r -> infoView(need("information", "id", r.a(0), "资讯不存在"), meOpt(r)));
        on("GET", "information/apply/*", r -> apply(r, "info", "information", "id", true));
        on("GET", "information/apply/cancel/*", r -> apply(r, "info", "information", "id", false));
        on("GET", "information/my-applies/*/*", r -> page(myApplied(r, "info", "information", "id"), r.n(0), r.n(1)).stream()
                .map(x -> obj("_id", s(x, "id"), "title", s(x, "title"), "name", s(x, "organizationName"), "summary", s(x, "summary"),
                        "times", l(x, "start_time") + "," + l(x, "end_time"), "avatar_file_id", s(x, "organizationImage")))
                .collect(Collectors.toList()));
        on("GET", "information/org/*", r -> {
            JsonObject shop = need("shops", "user_id", r.a(0), "机构不存在");
            return obj("company", obj("_id", s(shop, "user_id"), "name", s(shop, "name"), "about", s(shop, "about"), "avatar_file_id", s(shop, "avatar_file_id"),
                            "level", d(shop, "level"), "type", toInt(s(shop, "type"), 0), "teacher_id", s(shop, "teacher_id")),
                    "comment", page(shopComments(r.a(0)), 3, 0),
                    "news", where("information", x -> s(x, "userId").equals(r.a(0))).stream().map(this::activityCons).collect(Collectors.toList()),
                    "ad", strings(shop.getAsJsonArray("ads")).stream().map(f -> obj("id", s(shop, "user_id"), "picture_file_id", f)).collect(Collectors.toList()));
        });
        on("GET", "information/org-activities/*/*/*", r -> page(where("information", x -> s(x, "userId").equals(r.a(0))), r.n(1), r.n(2))
                .stream().map(this::activityCons).collect(Collectors.toList()));
        on("GET", "information/org-comments/*/*/*", r -> page(shopComments(r.a(0)), r.n(1), r.n(2)));
        // ---- forum
        on("GET", "bbs/student/posts/*/*", r -> bbsHome(r, "0", r.n(0), r.n(1)));
        on("GET", "bbs/student/search/*/*/*", r -> {
            JsonObject me = meOpt(r);
            String k = r.a(0).trim();
            return page(sorted(where("posts", p -> s(p, "title").contains(k) || s(p, "body").contains(k)), "created", true), r.n(1), r.n(2))
                    .stream().map(p -> postView(p, me, true)).collect(Collectors.toList());
        });
        on("GET", "bbs/student/my-posts/*/*", r -> myPosts(r, r.n(0), r.n(1)));
        on("GET", "bbs/my-posts/*/*", r -> myPosts(r, r.n(0), r.n(1)));
        on("GET", "bbs/student/my-messages/*/*", r -> {
            JsonObject me = me(r);
            return page(sorted(where("replies", x -> !s(x, "user_id").equals(uid(me)) && (s(x, "to_user_id").equals(uid(me))
                    || s(one("posts", "_id", s(x, "post_id")), "user_id").equals(uid(me)))), "created", true), r.n(0), r.n(1))
                    .stream().map(this::replyView).collect(Collectors.toList());
        });
        on("GET", "bbs/student/like/*/*", r -> like(r, "post", "posts"));
        on("GET", "bbs/post/praise/*/*", r -> like(r, "post", "posts"));
        on("GET", "bbs/posts/*/*/*", r -> bbsHome(r, r.a(0), r.n(1), r.n(2)));
        on("GET", "bbs/post/*/*/*", r -> {
            JsonObject p = need("posts", "_id", r.a(0), "帖子不存在或已删除");
            if (r.n(2) == 0) p.addProperty("views", i(p, "views") + 1);
            return obj("post", postView(p, meOpt(r), true), "reply", page(sorted(where("replies", x -> s(x, "post_id").equals(r.a(0))), "created", false), r.n(1), r.n(2))
                    .stream().map(this::replyView).collect(Collectors.toList()));
        });
        on("POST", "bbs/post/create", r -> {
            JsonObject me = me(r);
            String forward = r.b("forward_id").isEmpty() ? "0" : r.b("forward_id");
            if (!forward.equals("0")) need("posts", "_id", forward, "转发的帖子不存在");
            else if (r.b("title").isEmpty() && r.b("body").isEmpty()) throw fail("请输入帖子内容");
            JsonObject p = obj("_id", newId("p"), "user_id", uid(me), "title", r.b("title"), "body", r.b("body"), "created", now(),
                    "views", 0, "label_id", ints(r.b("label_id")), "images", split(r.b("pic_id")), "hot", 0, "digest", 0, "forward_id", forward);
            t("posts").add(p);
            return obj("id", s(p, "_id"));
        });
        on("POST", "bbs/post/delete", r -> {
            JsonObject me = me(r), p = need("posts", "_id", r.b("id"), "帖子不存在或已删除");
            if (!s(p, "user_id").equals(uid(me))) throw fail("只能删除自己的帖子");
            t("posts").remove(p);
            t("replies").removeIf(x -> s(x, "post_id").equals(s(p, "_id")));
            t("likes").removeIf(x -> s(x, "kind").equals("post") && s(x, "target").equals(s(p, "_id")));
            return obj("id", s(p, "_id"));
        });
        on("POST", "bbs/reply/create", r -> {
            JsonObject me = me(r);
            String body = r.b("body");
            JsonObject p = need("posts", "_id", r.b("post_id"), "帖子不存在或已删除");
            if (body.isEmpty()) throw fail("请输入回复内容");
            String parent = r.b("parent_id");
            if (parent.isEmpty()) parent = s(p, "_id");
            JsonObject up = one("replies", "_id", parent);
            String to = r.b("user_id");
            if (to.isEmpty()) to = up != null ? s(up, "user_id") : s(p, "user_id");
            JsonObject reply = obj("_id", newId("r"), "post_id", s(p, "_id"), "parent_id", up != null ? parent : s(p, "_id"),
                    "user_id", uid(me), "to_user_id", to, "body", body, "created", now());
            t("replies").add(reply);
            return obj("id", s(reply, "_id"));
        });
        on("GET", "bbs/follow/*/*", r -> {
            JsonObject me = me(r);
            need("users", "user_id", r.a(0), "用户不存在");
            if (r.a(0).equals(uid(me))) throw fail("不能关注自己");
            t("follows").removeIf(f -> s(f, "user_id").equals(uid(me)) && s(f, "target").equals(r.a(0)));
            if (r.a(1).equals("1")) t("follows").add(obj("user_id", uid(me), "target", r.a(0)));
            return obj("id", r.a(0));
        });
        on("GET", "bbs/follows/*/*/*/*", r -> {
            JsonObject me = meOpt(r);
            boolean fans = r.a(0).equals("1");
            String who = r.a(1).equals("0") ? uid(me(r)) : r.a(1); // 0: the caller's own lists
            List<JsonObject> rows = where("follows", f -> s(f, fans ? "target" : "user_id").equals(who));
            return page(rows, r.n(2), r.n(3)).stream().map(f -> one("users", "user_id", s(f, fans ? "user_id" : "target"))).filter(u -> u != null)
                    .map(u -> obj("user_id", uid(u), "avatar_file_id", s(u, "avatar_file_id"), "name", s(u, "name"), "about", s(u, "about"),
                            "is_follow", me != null && follows(uid(me), uid(u)) ? 1 : 0)).collect(Collectors.toList());
        });
        // ---- news and activities
        on("GET", "news/list/*/*/*", r -> {
            Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonObject n : page(sorted(where("news", n -> inCity(n, r.a(0))), "created", true), r.n(1), r.n(2)))
                days.computeIfAbsent((l(n, "created") + 28800) / 86400 * 86400 - 28800, k -> new ArrayList<>())
                        .add(obj("_id", s(n, "_id"), "title", s(n, "title"), "cover_id", s(n, "cover_id"), "summary", s(n, "summary")));
            return days.entrySet().stream().map(e -> obj("created", e.getKey(), "news", e.getValue())).collect(Collectors.toList());
        });
        on("GET", "news/detail/*/*/*", r -> {
            JsonObject me = meOpt(r), n = need("news", "_id", r.a(0), "文章不存在");
            if (r.n(2) == 0) n.addProperty("views", i(n, "views") + 1);
            List<JsonObject> comments = sorted(where("news_comments", c -> s(c, "articles_id").equals(r.a(0))), "created", true);
            JsonObject article = n.deepCopy();
            article.addProperty("likes", where("likes", x -> s(x, "kind").equals("news") && s(x, "target").equals(r.a(0))).size());
            article.addProperty("like_tag", me != null && liked("news", r.a(0), uid(me)) ? 1 : 0);
            article.addProperty("reply", comments.size());
            return obj("article", article, "replys", page(comments, r.n(1), r.n(2)).stream().map(c -> {
                JsonObject u = one("users", "user_id", s(c, "user_id"));
                return obj("_id", s(c, "_id"), "user_id", s(c, "user_id"), "user_name", s(u, "name"), "avatar_thumb_file_id", s(u, "avatar_file_id"),
                        "comment", s(c, "content"), "createds", l(c, "created"));
            }).collect(Collectors.toList()));
        });
        on("POST", "news/comment/create", r -> {
            JsonObject me = me(r);
            need("news", "_id", r.b("articles_id"), "文章不存在");
            if (r.b("content").isEmpty()) throw fail("请输入评论内容");
            JsonObject c = obj("_id", newId("nc"), "articles_id", r.b("articles_id"), "user_id", uid(me), "content", r.b("content"), "created", now());
            t("news_comments").add(c);
            return obj("id", s(c, "_id"));
        });
        on("GET", "news/praise/*/*", r -> like(r, "news", "news"));
        on("GET", "activity/list/*/*/*", r -> page(sorted(where("activities", a -> inCity(a, r.a(0))), "start_time", true), r.n(1), r.n(2))
                .stream().map(StubServer::activeView).collect(Collectors.toList()));
        on("GET", "activity/detail/*", r -> {
            JsonObject a = need("activities", "_id", r.a(0), "活动不存在"), me = meOpt(r), v = a.deepCopy();
            v.addProperty("partake", i(a, "partake") + where("applies", x -> s(x, "kind").equals("activity") && s(x, "target").equals(r.a(0))).size());
            v.addProperty("status", me != null && applied("activity", r.a(0), uid(me)) ? 1 : 0);
            return v;
        });
        on("GET", "activity/apply/*", r -> obj("status", apply(r, "activity", "activities", "_id", true)));
        on("GET", "activity/apply/cancel/*", r -> obj("status", apply(r, "activity", "activities", "_id", false)));
        on("GET", "activity/apply/status/*", r -> {
            JsonObject me = meOpt(r);
            need("activities", "_id", r.a(0), "活动不存在");
            return obj("status", me != null && applied("activity", r.a(0), uid(me)) ? 1 : 0);
        });
        on("GET", "activity/my-applies/*/*", r -> page(myApplied(r, "activity", "activities", "_id"), r.n(0), r.n(1)).stream()
                .map(StubServer::activeView).collect(Collectors.toList()));
        // ---- home, institutions (shops) and courses (goods)
        on("GET", "home/institutions/*/*/*", r -> {
            List<JsonObject> boards = t("boards");
            List<JsonObject> shops = shopsOf(r.a(0));
            shops.sort(Comparator.comparingDouble(x -> distance(x, r.q("lat"), r.q("lng"))));
            return obj("ad", where("ads", a -> s(a, "place").equals("home")),
                    "types", t("categories"),
                    "activity", boards.stream().filter(b -> s(b, "kind").equals("activity")).findFirst().orElse(null),
                    "activity2", where("boards", b -> s(b, "kind").equals("activity2")),
                    "shops", page(shops, r.n(1), r.n(2)).stream().map(x -> shopView(x, r.q("lat"), r.q("lng"))).collect(Collectors.toList()),
                    "favourable", where("boards", b -> s(b, "kind").equals("favourable")));
        });
        on("GET", "home/courses/*/*/*", r -> {
            List<JsonObject> goods = sorted(where("goods", g -> inCity(g, r.a(0))), "sale_num", true);
            return obj("goods_type", t("categories").stream().map(c -> obj("type_id", s(c, "_id"), "name", s(c, "name"), "cover", s(c, "cover"))).collect(Collectors.toList()),
                    "shops", r.n(2) > 0 ? new ArrayList<>() : shopsOf(r.a(0)).stream().map(x -> obj("company_id", s(x, "user_id"), "name", s(x, "name"),
                            "goods", fourOf(where("goods", g -> s(g, "user_id").equals(s(x, "user_id")))).stream().map(g -> homeGoods(g, r)).collect(Collectors.toList())))
                            .collect(Collectors.toList()),
                    "goods", page(goods, r.n(1), r.n(2)).stream().map(g -> homeGoods(g, r)).collect(Collectors.toList()));
        });
        on("GET", "shop/list/*/*/*/*/*", r -> {
            String type = !r.q("type_2").isEmpty() && !r.q("type_2").equals("0") ? r.q("type_2") : r.q("type");
            List<JsonObject> shops = shopsOf(r.a(0));
            shops.removeIf(x -> (!type.isEmpty() && !type.equals("0") && !s(x, "type").equals(type))
                    || (r.q("favourable").equals("1") && x.getAsJsonArray("favourable").size() == 0 && nonNull(x.get("shan")) == null));
            sortShops(shops, r.q("sort"), r.a(1), r.a(2));
            List<JsonObject> types = new ArrayList<>(Arrays.asList(obj("id", 0, "name", "全部分类", "icon", 0, "count", shopsOf(r.a(0)).size(), "checked", type.isEmpty() || type.equals("0"))));
            types.addAll(t("categories").stream().map(c -> obj("id", toInt(s(c, "_id"), 0), "name", s(c, "name"), "icon", 0,
                    "count", where("shops", x -> inCity(x, r.a(0)) && s(x, "type").equals(s(c, "_id"))).size(), "checked", s(c, "_id").equals(type)))
                    .collect(Collectors.toList()));
            return obj("list", page(shops, r.n(3), r.n(4)).stream().map(x -> shopView(x, r.a(1), r.a(2))).collect(Collectors.toList()), "type", types);
        });
        on("GET", "shop/search/*/*/*/*/*", r -> {
            String k = r.q("keywords"), area = r.q("area"), type = r.q("type");
            double level = toDouble(r.q("level")), price = toDouble(r.q("price"));
            List<JsonObject> shops = shopsOf(r.a(0));
            shops.removeIf(x -> !(s(x, "name").contains(k) || s(x, "label_name").contains(k) || s(x, "address").contains(k)
                            || !where("goods", g -> s(g, "user_id").equals(s(x, "user_id")) && s(g, "title").contains(k)).isEmpty())
                    || (!area.isEmpty() && !area.equals("-1") && !area.equals("0") && !s(x, "district").equals(area))
                    || (!type.isEmpty() && !type.equals("0") && !s(x, "type").equals(type))
                    || d(x, "level") < level || (price > 0 && minPrice(x) > price));
            sortShops(shops, "1", r.a(1), r.a(2));
            return page(shops, r.n(3), r.n(4)).stream().map(x -> shopView(x, r.a(1), r.a(2))).collect(Collectors.toList());
        });
        on("GET", "shop/detail/*", r -> {
            JsonObject shop = need("shops", "user_id", r.a(0), "机构不存在"), me = meOpt(r);
            return obj("company", shopView(shop, "", ""), "goods", where("goods", g -> s(g, "user_id").equals(r.a(0))).stream()
                    .map(g -> goodsView(g, me)).collect(Collectors.toList()), "ad", shop.get("ads"));
        });
        on("GET", "shop/goods/*/*/*/*", r -> {
            JsonObject me = meOpt(r);
            need("shops", "user_id", r.a(0), "机构不存在");
            List<JsonObject> goods = where("goods", g -> s(g, "user_id").equals(r.a(0)) && (r.a(1).equals("0") || r.a(1).isEmpty() || inStage(g, r.n(1))));
            return obj("result", page(goods, r.n(2), r.n(3)).stream().map(g -> goodsView(g, me)).collect(Collectors.toList()), "total", goods.size());
        });
        on("GET", "shop/comments/*/*/*", r -> page(shopComments(r.a(0)), r.n(1), r.n(2)));
        on("POST", "shop/comment/create", r -> {
            JsonObject me = me(r);
            need("shops", "user_id", r.b("company_id"), "机构不存在");
            double star = toDouble(r.b("star"));
            if (r.b("content").isEmpty()) throw fail("请输入评价内容");
            if (star < 0 || star > 5) throw fail("评分应在0到5之间");
            JsonObject c = obj("_id", newId("sc-"), "company_id", r.b("company_id"), "user_id", uid(me), "comment", r.b("content"),
                    "star", star, "created", now(), "picture_id", split(r.b("pic_id")));
            t("shop_comments").add(c);
            return obj("id", s(c, "_id"));
        });
        on("GET", "shop/quick-pay/*", r -> {
            JsonObject shop = need("shops", "user_id", r.a(0), "机构不存在"), me = meOpt(r);
            JsonElement shan = nonNull(shop.get("shan")), shou = me != null && !mine(r, "orders").isEmpty() ? null : nonNull(shop.get("shou")); // first order only
            return obj("user_id", s(shop, "user_id"), "tel", s(shop, "tel"), "address", s(shop, "address"), "avatar_file_id", s(shop, "avatar_file_id"),
                    "name", s(shop, "name"), "shan", shan != null ? shan : new JsonObject(), "shou", shou != null ? shou : new JsonObject()); // the app reads both unchecked
        });
        on("GET", "goods/detail/*", r -> goodsView(need("goods", "_id", r.a(0), "课程不存在"), meOpt(r)));
        on("GET", "goods/favourable/detail/*", r -> goodsView(need("goods", "_id", r.a(0), "课程不存在"), meOpt(r)));
        on("GET", "goods/order-info/*", r -> {
            JsonObject me = me(r), g = need("goods", "_id", r.a(0), "课程不存在"), v = goodsView(g, me);
            JsonObject shop = one("shops", "user_id", s(g, "user_id"));
            JsonArray youhui = new JsonArray();
            for (String k : new String[] {"tuan", "shan", "shou", "tehui", "hui", "zhe"}) {
                JsonElement h = shop == null ? null : nonNull(shop.get(k));
                if (k.equals("shou") && !mine(r, "orders").isEmpty()) h = null; // first order only
                v.add(k, h != null ? h : new JsonObject()); // the order screen reads tuan, shan and shou unchecked
                if (h != null && (k.equals("hui") || k.equals("zhe"))) youhui.add(h); // youhui: the 惠/折 choices
            }
            v.add("youhui", youhui);
            return v;
        });
        on("GET", "goods/category/*/*/*", r -> page(where("goods", g -> s(g, "category").equals(r.a(0)) && inCity(g, r.q("city"))), r.n(1), r.n(2))
                .stream().map(g -> recommend(g, r)).collect(Collectors.toList()));
        on("GET", "goods/activity/*/*/*", r -> page(where("goods", g -> split(s(g, "activity")).contains(r.a(0)) && inCity(g, r.q("city"))), r.n(1), r.n(2))
                .stream().map(g -> recommend(g, r)).collect(Collectors.toList()));
        on("GET", "goods/search/*/*/*", r -> {
            JsonObject me = meOpt(r);
            String k = r.q("keywords");
            return page(where("goods", g -> inCity(g, r.a(0)) && (s(g, "title").contains(k) || s(one("shops", "user_id", s(g, "user_id")), "name").contains(k))), r.n(1), r.n(2))
                    .stream().map(g -> goodsView(g, me)).collect(Collectors.toList());
        });
        on("GET", "goods/board/*", r -> where("goods", g -> split(s(g, "board")).contains(r.a(0)) && inCity(g, r.q("city")) && !split(r.q("ids")).contains(s(g, "_id"))).stream()
                .map(g -> special(g, r)).collect(Collectors.toList()));
        on("GET", "goods/favourable", r -> {
            JsonObject me = meOpt(r);
            return page(where("goods", g -> i(g, "special_offer") == 1 && inCity(g, r.q("city"))), toInt(r.q("count"), 10), toInt(r.q("offset"), 0))
                    .stream().map(g -> goodsView(g, me)).collect(Collectors.toList());
        });
        on("GET", "cart/list/*/*", r -> {
            JsonObject me = me(r);
            return page(mine(r, "cart"), r.n(0), r.n(1)).stream().map(c -> one("goods", "_id", s(c, "goods_id"))).filter(g -> g != null)
                    .map(g -> goodsView(g, me)).collect(Collectors.toList());
        });
        on("GET", "cart/add/*", r -> {
            JsonObject me = me(r);
            need("goods", "_id", r.a(0), "课程不存在");
            JsonObject c = cartRow(uid(me), r.a(0));
            if (c == null) t("cart").add(c = obj("_id", newId("ct"), "user_id", uid(me), "goods_id", r.a(0)));
            return obj("cart_id", s(c, "_id"));
        });
        on("GET", "cart/remove/*", r -> {
            JsonObject me = me(r);
            if (!t("cart").removeIf(c -> s(c, "user_id").equals(uid(me)) && (s(c, "_id").equals(r.a(0)) || s(c, "goods_id").equals(r.a(0)))))
                throw fail("购物车中没有这门课程");
            return obj("status", 1);
        });
        // ---- coupons
        on("GET", "coupon/new-user/*", r -> {
            JsonObject me = r.a(0).equals("1") ? me(r) : meOpt(r);
            JsonArray pack = data.getAsJsonArray("new_user_coupons");
            boolean taken = me == null || me.has("new_user_coupon");
            if (r.a(0).equals("1")) {
                if (taken) throw fail("您已领取过新人券");
                for (JsonElement e : pack) {
                    JsonObject c = e.getAsJsonObject();
                    t("coupons").add(obj("_id", newId("cp"), "user_id", uid(me), "title", s(c, "title"), "money", s(c, "money"),
                            "code", "EDU-" + Integer.toString(1000000 + random.nextInt(8999999), 36).toUpperCase(Locale.ROOT), "status", 1,
                            "end_time", now() + 86400L * i(c, "days"), "coupon_explain", s(c, "coupon_explain"), "shop_id", "", "goods_id", ""));
                }
                me.addProperty("new_user_coupon", now());
                return obj("status", 1, "count", pack.size());
            }
            return obj("status", taken ? 0 : 1, "count", pack.size());
        });
        on("GET", "coupon/mine/*/*/*", r -> coupons(r, null, null));
        on("GET", "coupon/goods/*/*/*", r -> coupons(r, r.q("id"), r.q("shop_id")));
        on("GET", "coupon/shop/*/*/*", r -> coupons(r, "", r.q("id")));
        // ---- orders and payment
        on("POST", "order/create", r -> {
            JsonObject me = me(r);
            int type = toInt(r.b("order_type"), 1);
            JsonObject g = null, shop;
            double base;
            if (type == 2) {
                shop = need("shops", "user_id", r.b("_id"), "机构不存在");
                base = toDouble(r.b("orig_price"));
                if (base <= 0) throw fail("请输入付款金额");
            } else {
                g = need("goods", "_id", r.b("_id"), "课程不存在");
                shop = one("shops", "user_id", s(g, "user_id"));
                base = d(g, "price");
            }
            JsonObject c = coupon(me, r.b("coupon_id"), g == null ? "" : s(g, "_id"), s(shop, "user_id"));
            JsonArray used = new JsonArray();
            JsonObject o = newOrder(me, g, shop, type, base, price(r, me, shop, c, base, used), c, used);
            o.addProperty("title", g != null ? s(g, "title") : r.b("title").isEmpty() ? s(shop, "name") + " 闪惠买单" : r.b("title"));
            if (g != null) t("cart").removeIf(x -> s(x, "user_id").equals(uid(me)) && s(x, "goods_id").equals(s(o, "goods_id")));
            return obj("money", s(o, "money"), "type", 1, "title", s(o, "title"), "order_no", s(o, "order_no"), "orig_price", base,
                    "order_type", type, "i_periods_number", "0", "installmentOrderId", "");
        });
        on("GET", "order/list/*/*/*", r -> {
            List<JsonObject> all = sorted(mine(r, "orders"), "created", true);
            int f = r.n(0);
            List<JsonObject> rows = all.stream().filter(o -> f == 1 || (f == 4 ? i(o, "status") == 1 || i(o, "status") == 7 : i(o, "status") == f))
                    .collect(Collectors.toList());
            return obj("totals", new int[] {all.size(), count(all, 2), count(all, 1) + count(all, 7), count(all, 3) + count(all, 8)},
                    "result", page(rows, r.n(1), r.n(2)));
        });
        on("GET", "order/counts", r -> counts(me(r)));
        on("GET", "order/detail/*", r -> myOrder(r, r.a(0)));
        on("GET", "order/delete/*", r -> {
            JsonObject o = myOrder(r, r.a(0));
            if (i(o, "status") != 1 && i(o, "status") != 7) throw fail("只有未付款的订单可以删除");
            t("orders").remove(o);
            JsonObject c = one("coupons", "_id", s(o, "coupon_id"));
            if (c != null) c.addProperty("status", 1);
            return obj("order_no", s(o, "order_no"));
        });
        on("POST", "order/refund", r -> {
            JsonObject me = me(r), o = myOrder(r, r.b("order_no"));
            String codePhone = r.b("user_phone").isEmpty() ? s(me, "phone") : r.b("user_phone");
            if (!r.b("code").isEmpty()) checkCode(codePhone, r.b("code"));
            if (r.b("name").isEmpty() || r.b("account").isEmpty()) throw fail("请填写退款账户信息");
            if (i(o, "status") != 2) throw fail(i(o, "status") == 8 ? "退款申请正在处理中" : "订单未支付，不能退款");
            if (i(o, "allow_refund") != 1) throw fail("该课程不支持退款");
            JsonObject refund = r.body.deepCopy();
            refund.addProperty("created", now());
            o.add("refund", refund);
            o.addProperty("status", 8);
            codes.remove(codePhone);
            return obj("order_no", s(o, "order_no"), "status", 8);
        });
        on("GET", "pay/alipay/order/*", r -> {
            JsonObject o = payable(r, r.a(0));
            String trade = tradeNo(o, "alipay");
            return obj("out_trade_no", trade, "order_no", s(o, "order_no"), "money", s(o, "money"), "status", 1, "paid", 0,
                    "order_info", "out_trade_no=" + trade + "&subject=" + s(o, "title") + "&total_fee=" + s(o, "money"));
        });
        on("POST", "pay/weixin/order", r -> {
            JsonObject o = payable(r, r.b("order_no"));
            String trade = tradeNo(o, "weixin"), nonce = hex(8);
            // Unlike a prepay answer from WeChat Pay, appid, partnerid and sign are left empty and
            // the prepay id is made up from the trade number, so nothing here can start a real
            // payment.
            return obj("appid", "", "partnerid", "", "prepayid", "stub-" + trade, "noncestr", nonce, "timestamp", String.valueOf(now()),
                    "package", "Sign=WXPay", "ppackage", "Sign=WXPay", "sign", "", "out_trade_no", trade, "status", 1, "paid", 0);
        });
        for (String p : new String[] {"pay/alipay/success", "pay/alipay/cancel", "pay/weixin/result"}) on("POST", p, r -> {
            JsonObject o = myOrder(r, r.b("order_no"));
            JsonObject note = r.body.deepCopy();
            note.addProperty("address", p);
            note.addProperty("created", now());
            o.add("pay_notice", note);
            o.addProperty("pay_state", "unpaid");
            return obj("order_no", s(o, "order_no"), "out_trade_no", s(o, "out_trade_no"), "status", i(o, "status"), "paid", 0,
                    "message", "支付服务未确认收款，订单仍为未付款");
        });
        // ---- installments
        on("GET", "installment/verify/*", r -> {
            JsonObject me = me(r);
            double price = toDouble(r.a(0)), left = creditLeft(me);
            if (price <= 0) throw fail("分期金额必须大于0");
            if (price > left) throw fail("可用分期额度不足（剩余" + money(left) + "元）");
            return obj("money", price, "type", s(me, "true_name").isEmpty() ? 1 : 2, "true_name", s(me, "true_name"), "id_number", s(me, "id_number"),
                    "credit_limit", money(d(me, "credit_limit")), "credit_limit_current", left, "ya", "0", "yue", "0", "voucher_id", "",
                    "_id", "", "class_name", "", "orig_price", price);
        });
        on("POST", "installment/apply", r -> {
            JsonObject me = me(r), shop = need("shops", "user_id", r.b("_id"), "机构不存在");
            int n = toInt(r.b("number"), 0);
            if (r.b("true_name").isEmpty() || r.b("id_number").isEmpty()) throw fail("请填写真实姓名和身份证号");
            if (n < 1 || n > 12) throw fail("分期期数不正确");
            JsonObject c = coupon(me, r.b("coupon_id"), "", s(shop, "user_id"));
            JsonArray used = new JsonArray();
            double total = price(r, me, shop, c, toDouble(r.b("orig_price")), used);
            if (total <= 0) return obj("status", 2);
            if (total > creditLeft(me)) throw fail("可用分期额度不足");
            me.addProperty("true_name", r.b("true_name"));
            me.addProperty("id_number", r.b("id_number"));
            JsonObject o = newOrder(me, null, shop, 3, toDouble(r.b("orig_price")), total, c, used);
            o.addProperty("title", r.b("title").isEmpty() ? s(shop, "name") + " 闪惠买单" : r.b("title"));
            String plan = newId("ins");
            JsonArray periods = new JsonArray();
            for (int k = 1; k <= n; k++)
                periods.add(obj("_id", plan + "-" + k, "order_no", s(o, "order_no"), "i_money", money(total / n), "i_money_periods", k + "/" + n,
                        "i_late_fees", "0", "i_status", 1, "i_periods_number", String.valueOf(k), "i_start_time", now() + 2592000L * (k - 1),
                        "i_end_time", now() + 2592000L * k, "i_late_days", 0, "pay_no", ""));
            o.add("installment", periods);
            o.addProperty("installmentOrderId", plan);
            o.addProperty("i_periods_number", "1");
            return obj("status", 1, "order_no", s(o, "order_no"), "installmentOrderId", plan, "money", s(o, "money"), "title", s(o, "title"));
        });
        on("GET", "installment/detail/*", r -> {
            JsonObject o = mine(r, "orders").stream().filter(x -> !s(x, "installmentOrderId").isEmpty()
                    && (s(x, "installmentOrderId").equals(r.a(0)) || r.a(0).startsWith(s(x, "installmentOrderId") + "-"))).findFirst() // the plan's or a period's id
                    .orElseThrow(() -> fail("分期订单不存在")).deepCopy();
            JsonArray periods = o.getAsJsonArray("installment");
            JsonObject next = null;
            for (JsonElement e : periods) if (s(e.getAsJsonObject(), "_id").equals(r.a(0))) next = e.getAsJsonObject(); // a period's own id
            for (JsonElement e : periods) if (next == null && i(e.getAsJsonObject(), "i_status") == 1) next = e.getAsJsonObject();
            JsonObject summary = next != null ? next.deepCopy() : obj("i_status", 2);
            summary.add("list", periods);
            summary.addProperty("i_total_periods", periods.size());
            o.add("installments", summary);
            return o;
        });
        on("POST", "installment/pay", r -> {
            JsonObject o = myOrder(r, r.b("order_no"));
            String k = r.b("i_periods_number");
            for (JsonElement e : o.has("installment") ? o.getAsJsonArray("installment") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "i_periods_number").equals(k))
                    return obj("order_no", s(o, "order_no"), "title", s(o, "title"), "money", s(p, "i_money"), "i_periods_number", k,
                            "status", i(p, "i_status") == 1 ? 1 : 2);
            }
            throw fail("没有第" + k + "期分期");
        });
        // ---- stored files at the root (the avatar screen loads them from the base address)
        on("GET", "*", r -> file(r.a(0)));
    }

    // ------------------------------------------------------------------ users and codes

    private JsonObject me(Req r) {
        JsonObject u = meOpt(r);
        if (u == null) throw new Fail(403, "登录已失效，请重新登录");
        return u;
    }

    private JsonObject meOpt(Req r) {
        String id = r.h.getFirst("user_id"), token = r.h.getFirst("token");
        JsonObject u = id == null || token == null || token.isEmpty() ? null : one("users", "user_id", id);
        return u != null && token.equals(s(u, "token")) ? u : null;
    }

    private JsonObject signIn(JsonObject u) {
        u.addProperty("token", hex(16));
        return userView(u);
    }

    private JsonObject newUser(String phone, String password) {
        String id = newId("u");
        JsonObject u = obj("user_id", id, "phone", phone, "password", password, "name", phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户",
                "gender", "", "birthday", "", "email", "", "about", "", "avatar_file_id", "", "label_id", new int[0], "credit", 0,
                "credit_limit", 5000, "true_name", "", "id_number", "", "level", 1, "profile_gender", 0, "profile_age", 0,
                "profile_family", 0, "profile_status", 0, "token", "", "created", now());
        t("users").add(u);
        return u;
    }

    /** The signed-in user as the app stores it (UserInfoResp), with the token. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[] {"password", "third", "credit_limit", "id_number", "new_user_coupon"}) v.remove(k);
        v.addProperty("_id", uid(u));
        v.addProperty("id", uid(u));
        v.add("lable_id", v.get("label_id"));
        v.addProperty("fans", where("follows", f -> s(f, "target").equals(uid(u))).size());
        v.addProperty("follow", where("follows", f -> s(f, "user_id").equals(uid(u))).size());
        v.addProperty("post_num", where("posts", p -> s(p, "user_id").equals(uid(u))).size());
        int[] counts = counts(u);
        v.addProperty("coupon", counts[3]);
        v.add("orders", GSON.toJsonTree(counts));
        v.addProperty("role", where("identities", x -> s(x, "user_id").equals(uid(u))).stream().mapToInt(x -> i(x, "role")).findFirst().orElse(0));
        return v;
    }

    /** Pending payment, in progress (refunds), done (paid), usable coupons. */
    private int[] counts(JsonObject u) {
        List<JsonObject> orders = where("orders", o -> s(o, "user_id").equals(uid(u)));
        return new int[] {count(orders, 1) + count(orders, 7), count(orders, 8), count(orders, 2),
                where("coupons", c -> s(c, "user_id").equals(uid(u)) && usable(c, null, null)).size()};
    }

    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code + "@" + (now() + 600)); // valid for ten minutes
        // No text message goes out: the code is only printed to standard output and kept in codes,
        // even though the answer below reports it as sent.
        System.out.println("phone code for " + phone + ": " + code);
        return obj("phone", phone, "status", 1, "message", "验证码已发送");
    }

    private void checkCode(String phone, String code) {
        if (phone.isEmpty()) throw fail("请输入手机号");
        String[] kept = codes.getOrDefault(phone, "@0").split("@");
        if (code.isEmpty() || !code.equals(kept[0]) || Long.parseLong(kept[1]) < now()) throw fail("验证码错误或已过期");
    }

    // ------------------------------------------------------------------ views

    private JsonObject friendInfo(JsonObject u, JsonObject me) {
        return obj("user_id", uid(u), "name", s(u, "name"), "avatar_file_id", s(u, "avatar_file_id"), "gender", s(u, "gender"), "about", s(u, "about"),
                "fans", where("follows", f -> s(f, "target").equals(uid(u))).size(), "follow", where("follows", f -> s(f, "user_id").equals(uid(u))).size(),
                "is_follow", me != null && follows(uid(me), uid(u)) ? 1 : 0);
    }

    private JsonObject bbsHome(Req r, String userId, int limit, int offset) {
        JsonObject me = meOpt(r);
        JsonObject user = userId.equals("0") ? me : need("users", "user_id", userId, "用户不存在");
        List<String> tags = userId.equals("0") && me != null && me.get("label_id") instanceof JsonArray ? strings(me.getAsJsonArray("label_id")) : new ArrayList<>();
        List<JsonObject> posts = sorted(where("posts", p -> userId.equals("0") ? tags.isEmpty() || strings(p.getAsJsonArray("label_id")).stream().anyMatch(tags::contains)
                : s(p, "user_id").equals(userId)), "created", true); // everyone's posts: those of the caller's saved tags, all when none
        return obj("user", user == null ? null : friendInfo(user, me),
                "data", page(posts, limit, offset).stream().map(p -> postView(p, me, true)).collect(Collectors.toList()),
                "ads", where("ads", a -> s(a, "place").equals("bbs")));
    }

    private List<JsonObject> myPosts(Req r, int limit, int offset) {
        JsonObject me = me(r);
        return page(sorted(mine(r, "posts"), "created", true), limit, offset).stream().map(p -> postView(p, me, true)).collect(Collectors.toList());
    }

    private JsonObject postView(JsonObject p, JsonObject me, boolean withForward) {
        JsonObject v = p.deepCopy(), u = one("users", "user_id", s(p, "user_id"));
        v.addProperty("name", s(u, "name"));
        v.addProperty("avatar_file_id", s(u, "avatar_file_id"));
        v.addProperty("likes", where("likes", x -> s(x, "kind").equals("post") && s(x, "target").equals(s(p, "_id"))).size());
        v.addProperty("like_tag", me != null && liked("post", s(p, "_id"), uid(me)) ? 1 : 0);
        v.addProperty("reply", where("replies", x -> s(x, "post_id").equals(s(p, "_id"))).size());
        v.addProperty("is_delete", 1); // the app reads 0 as a deleted post
        JsonObject f = one("posts", "_id", s(p, "forward_id"));
        if (withForward && f != null) v.add("forward", postView(f, me, false));
        return v;
    }

    private JsonObject replyView(JsonObject x) {
        JsonObject u = one("users", "user_id", s(x, "user_id")), up = one("replies", "_id", s(x, "parent_id"));
        JsonObject v = obj("_id", s(x, "_id"), "post_id", s(x, "post_id"), "body", s(x, "body"), "created", l(x, "created"), "user_id", s(x, "user_id"),
                "name", s(u, "name"), "avatar_file_id", s(u, "avatar_file_id"), "level", i(u, "level"), "to_user_id", s(x, "to_user_id"),
                "title", s(one("posts", "_id", s(x, "post_id")), "title"));
        if (up != null) v.add("up_reply", replyView(up));
        return v;
    }

    private JsonObject like(Req r, String kind, String table) {
        JsonObject me = me(r);
        need(table, "_id", r.a(0), "内容不存在或已删除");
        t("likes").removeIf(x -> s(x, "kind").equals(kind) && s(x, "target").equals(r.a(0)) && s(x, "user_id").equals(uid(me)));
        if (r.a(1).equals("1")) t("likes").add(obj("kind", kind, "target", r.a(0), "user_id", uid(me)));
        return obj("like_tag", r.a(1).equals("1") ? 1 : 0);
    }

    private boolean liked(String kind, String target, String user) {
        return !where("likes", x -> s(x, "kind").equals(kind) && s(x, "target").equals(target) && s(x, "user_id").equals(user)).isEmpty();
    }

    private boolean follows(String user, String target) {
        return !where("follows", f -> s(f, "user_id").equals(user) && s(f, "target").equals(target)).isEmpty();
    }

    private JsonObject friendRow(String user, String target) {
        return where("friends", f -> s(f, "user_id").equals(user) && s(f, "target").equals(target)).stream().findFirst().orElse(null);
    }

    private JsonObject sendMessage(Req r, boolean group) {
        JsonObject me = me(r);
        String to = group ? r.b("to_group_id") : r.b("to_user_id");
        if (to.isEmpty()) throw fail(group ? "请选择群组" : "请选择联系人");
        if (!group) need("users", "user_id", to, "用户不存在");
        if (r.b("body", "picture_file_id", "voice_file_id", "emoticon_image_url", "video_file_id").isEmpty()) throw fail("消息内容为空");
        JsonObject m = obj("_id", newId("m"), "from_user_id", uid(me), "from_user_name", s(me, "name"), "created", now(), "status", 0,
                "message_target_type", group ? "group" : "user", "message_type", r.b("message_type"), "avatar_thumb_file_id", s(me, "avatar_file_id"));
        for (String k : new String[] {"to_user_id", "to_user_name", "to_group_id", "to_group_name", "body", "picture_file_id", "picture_thumb_file_id",
                "voice_file_id", "video_file_id", "emoticon_image_url", "emoticon_image", "data_type"})
            if (!r.b(k).isEmpty()) m.addProperty(k, r.b(k));
        if (group) m.add("read_by", new JsonArray());
        t("messages").add(m);
        return obj("_id", s(m, "_id"), "created", l(m, "created"));
    }

    private static JsonObject messageView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("read_by");
        return v;
    }

    /** Notices (type from the last path part) sent to, or with teacher=true published by, the path's user. */
    private List<JsonObject> notices(Req r, boolean teacher) {
        String user = r.a(0);
        int type = toInt(r.a(3), 1);
        if (!user.equals(uid(me(r)))) throw fail("只能查看自己的通知");
        return sorted(where("notices", n -> i(n, "type_id") == type && (teacher ? s(n, "from_user_id").equals(user)
                : split(s(n, "to_user_id")).contains(user))), "created", true);
    }

    private static JsonObject noticeResp(Req r, List<JsonObject> rows) {
        int limit = r.n(1) > 0 ? r.n(1) : 10;
        return obj("pageSize", limit, "curPate", r.n(2) / limit + 1,
                "noticeObjs", page(rows, limit, r.n(2)).stream().map(StubServer::noticeView).collect(Collectors.toList()));
    }

    private static JsonObject noticeView(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("count", split(s(n, "to_user_id")).size());
        v.addProperty("message", s(n, "from_user_name"));
        return v;
    }

    private JsonObject publish(Req r, int type) {
        JsonObject me = me(r);
        String id = r.b("_id");
        JsonObject n = id.isEmpty() || id.equals("0") ? null : one("notices", "_id", id);
        if (n != null && !s(n, "from_user_id").equals(uid(me))) throw fail("只能修改自己发布的内容");
        String title = r.b("title"), content = r.b("content"), to = r.b("to_user_id");
        if (title.isEmpty() || content.isEmpty()) throw fail("请输入标题和内容");
        if (n == null && to.isEmpty()) throw fail("请选择接收人");
        type = toInt(r.b("type_id"), type);
        if (n == null) t("notices").add(n = obj("_id", newId(type == 2 ? "tk" : "nt"), "type_id", type, "created", now(),
                "from_user_id", uid(me), "from_user_name", s(me, "name")));
        n.addProperty("title", title);
        n.addProperty("content", content);
        if (!to.isEmpty()) {
            n.addProperty("to_user_id", to);
            n.addProperty("to_user_name", split(to).stream().map(u -> s(one("users", "user_id", u), "name")).collect(Collectors.joining(",")));
        }
        long end = parseTime(r.b("end_time"));
        if (end > 0 || !n.has("end_time")) n.addProperty("end_time", end > 0 ? end : now() + 7 * 86400L);
        n.addProperty("subject", toInt(r.b("subject"), i(n, "subject")));
        return obj("id", s(n, "_id"));
    }

    private static JsonObject identityView(JsonObject x) {
        JsonObject v = x.deepCopy();
        v.addProperty("id", s(x, "_id"));
        v.addProperty("className", s(x, "cclass"));
        v.addProperty("subClass", s(x, "sub_class"));
        v.addProperty("teacherName", s(x, "name"));
        v.addProperty("teacher_name", s(x, "name"));
        return v;
    }

    private JsonObject myIdentity(Req r, String id) {
        JsonObject me = me(r), x = one("identities", "_id", id);
        if (x == null || !s(x, "user_id").equals(uid(me))) throw fail("身份信息不存在");
        return x;
    }

    private JsonObject saveIdentity(Req r, JsonObject x, int role) {
        JsonObject me = me(r);
        if (!r.b("code").isEmpty()) checkCode(r.b("phone"), r.b("code"));
        if (r.b("school").isEmpty()) throw fail("请选择学校");
        if (x == null) t("identities").add(x = obj("_id", newId("id"), "user_id", uid(me), "role", role > 0 ? role : r.b("subject").isEmpty() ? 2 : 1));
        for (String k : new String[] {"province", "city", "district", "school", "cclass", "sub_class", "subject", "phone", "name", "child"})
            if (!r.b(k).isEmpty()) x.addProperty(k, r.b(k));
        codes.remove(r.b("phone"));
        return obj("id", s(x, "_id"));
    }

    private List<JsonObject> places(String kind, String parent) {
        return where("places", p -> s(p, "kind").equals(kind) && (parent == null || s(p, "parent").equals(parent))).stream()
                .map(p -> obj("_id", s(p, "_id"), "name", s(p, "name"))).collect(Collectors.toList());
    }

    private JsonObject infoView(JsonObject x, JsonObject me) {
        JsonObject v = x.deepCopy();
        v.addProperty("acticityTime", l(x, "start_time") + "," + l(x, "end_time"));
        v.addProperty("name", s(x, "organizationName"));
        v.addProperty("joinNum", i(x, "joinNum") + where("applies", a -> s(a, "kind").equals("info") && s(a, "target").equals(s(x, "id"))).size());
        v.addProperty("status", me != null && applied("info", s(x, "id"), uid(me)) ? 1 : 0);
        return v;
    }

    private JsonObject activityCons(JsonObject x) {
        return obj("_id", s(x, "id"), "itemAcCon_img", s(x, "organizationImage"), "itemAcCon_name", s(x, "title"), "itemAcCon_type", 1,
                "title", s(x, "title"), "times", day(l(x, "start_time")) + " 至 " + day(l(x, "end_time")),
                "address", s(x, "acticityAddress"),
                "partake", i(x, "joinNum") + where("applies", a -> s(a, "kind").equals("info") && s(a, "target").equals(s(x, "id"))).size());
    }

    private static JsonObject activeView(JsonObject a) {
        return obj("_id", s(a, "_id"), "title", s(a, "title"), "summary", s(a, "summary"), "cover_id", s(a, "cover_id"), "type", i(a, "type"), "url", s(a, "url"));
    }

    /** Signs the user up (on=true) or off for an activity or information event; answers the new state. */
    private int apply(Req r, String kind, String table, String key, boolean on) {
        JsonObject me = me(r), x = need(table, key, r.a(0), "活动不存在");
        if (on && l(x, "end_time") > 0 && l(x, "end_time") < now()) throw fail("报名已结束");
        t("applies").removeIf(a -> s(a, "kind").equals(kind) && s(a, "target").equals(r.a(0)) && s(a, "user_id").equals(uid(me)));
        if (on) t("applies").add(obj("kind", kind, "target", r.a(0), "user_id", uid(me), "created", now()));
        return on ? 1 : 0;
    }

    private boolean applied(String kind, String target, String user) {
        return !where("applies", a -> s(a, "kind").equals(kind) && s(a, "target").equals(target) && s(a, "user_id").equals(user)).isEmpty();
    }

    private List<JsonObject> myApplied(Req r, String kind, String table, String key) {
        JsonObject me = me(r);
        return where("applies", a -> s(a, "kind").equals(kind) && s(a, "user_id").equals(uid(me))).stream()
                .map(a -> one(table, key, s(a, "target"))).filter(x -> x != null).collect(Collectors.toList());
    }

    private List<JsonObject> shopComments(String shop) {
        return sorted(where("shop_comments", c -> s(c, "company_id").equals(shop)), "created", true).stream().map(c -> {
            JsonObject u = one("users", "user_id", s(c, "user_id")), v = c.deepCopy();
            v.addProperty("user_name", s(u, "name"));
            v.addProperty("name", s(u, "name"));
            v.addProperty("avatar_file_id", s(u, "avatar_file_id"));
            v.addProperty("content", s(c, "comment"));
            return v;
        }).collect(Collectors.toList());
    }

    /** City rows: a city keeps its own rows and the nationwide ones ("0"). */
    private boolean inCity(JsonObject row, String city) {
        return s(row, "city").equals(city) || s(row, "city").equals("0");
    }

    /** A home shop row draws four courses: the shop's own, repeated when it has fewer. */
    private static List<JsonObject> fourOf(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; !goods.isEmpty() && out.size() < 4; k++) out.add(goods.get(k % goods.size()));
        return out;
    }

    /** Stages 1 学前, 2 小学, 3 初中, 4 高中, 5 大学 by age (from, to); a course's "a-b岁" meets those it overlaps. */
    private static final int[][] STAGES = {{0, 6}, {6, 12}, {12, 15}, {15, 18}, {18, 99}};

    private static boolean inStage(JsonObject g, int stage) {
        int[] ages = ints(s(g, "target_people").replace('-', ' '));
        return stage >= 1 && stage <= 5 && ages.length == 2 && ages[0] < STAGES[stage - 1][1] && ages[1] >= STAGES[stage - 1][0];
    }

    private List<JsonObject> shopsOf(String city) { return where("shops", x -> inCity(x, city)); }

    private double minPrice(JsonObject shop) {
        return where("goods", g -> s(g, "user_id").equals(s(shop, "user_id"))).stream().mapToDouble(g -> d(g, "price")).min().orElse(0);
    }

    private void sortShops(List<JsonObject> shops, String sort, String lat, String lng) {
        if (sort.equals("1")) shops.sort(Comparator.comparingDouble(x -> distance(x, lat, lng)));
        if (sort.equals("2")) shops.sort(Comparator.comparingDouble(x -> -d(x, "level")));
        if (sort.equals("3")) shops.sort(Comparator.comparingDouble(this::minPrice));
    }

    private JsonObject shopView(JsonObject x, String lat, String lng) {
        JsonObject v = x.deepCopy();
        List<JsonObject> goods = where("goods", g -> s(g, "user_id").equals(s(x, "user_id")));
        v.addProperty("distance", (int) distance(x, lat, lng));
        double orig = goods.stream().mapToDouble(g -> d(g, "orig_price")).max().orElse(0);
        v.addProperty("price", money(minPrice(x)));
        v.addProperty("orig_price", money(orig));
        v.addProperty("price_1", goods.isEmpty() ? "0" : String.valueOf((int) minPrice(x)));
        v.addProperty("price_2", String.valueOf(goods.stream().mapToInt(g -> (int) Math.round(100 - 100 * d(g, "price") / Math.max(1, d(g, "orig_price")))).max().orElse(0)));
        v.add("favourableObjs", x.get("favourable"));
        v.remove("shan");
        v.remove("shou");
        v.remove("ads");
        return v;
    }

    private JsonObject goodsView(JsonObject g, JsonObject me) {
        JsonObject v = g.deepCopy(), shop = one("shops", "user_id", s(g, "user_id"));
        for (String k : new String[] {"name", "address", "avatar_file_id", "latitude", "longitude", "tel"}) if (shop != null && shop.has(k)) v.add(k, shop.get(k));
        if (!v.has("favourable")) v.add("favourable", shop != null ? shop.get("favourable") : new JsonArray());
        JsonObject cart = me == null ? null : cartRow(uid(me), s(g, "_id"));
        v.addProperty("cart_id", cart == null ? "" : s(cart, "_id"));
        v.addProperty("favorite", cart == null ? 0 : 1);
        v.addProperty("distance", 0);
        return v;
    }

    private JsonObject homeGoods(JsonObject g, Req r) {
        return obj("_id", s(g, "_id"), "cover_ad_id", s(g, "cover_ad_id"), "title", s(g, "title"), "price", s(g, "price"),
                "distance", (int) distance(one("shops", "user_id", s(g, "user_id")), r.q("lat"), r.q("lng")));
    }

    private JsonObject recommend(JsonObject g, Req r) {
        JsonObject v = homeGoods(g, r);
        v.addProperty("favour_id", i(g, "special_offer") == 1 ? "1" : "");
        return v;
    }

    private JsonObject special(JsonObject g, Req r) {
        JsonObject v = recommend(g, r);
        v.addProperty("price", s(g, "price"));
        return v;
    }

    private JsonObject cartRow(String user, String goods) {
        return where("cart", c -> s(c, "user_id").equals(user) && s(c, "goods_id").equals(goods)).stream().findFirst().orElse(null);
    }

    private Object newCustomer(Req r) {
        JsonObject me = meOpt(r);
        return obj("is_new", me == null || where("orders", o -> s(o, "user_id").equals(uid(me))).isEmpty() ? 1 : 0,
                "data", where("goods", g -> i(g, "special_offer") == 1 && inCity(g, r.q("city")) && !split(r.q("ids")).contains(s(g, "_id"))).stream().map(g -> special(g, r)).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ coupons and orders

    /** A usable coupon: unused, not expired, and (when goods/shop are given) valid for them. */
    private static boolean usable(JsonObject c, String goods, String shop) {
        if (i(c, "status") != 1 || l(c, "end_time") < now()) return false;
        if (shop != null && !s(c, "shop_id").isEmpty() && !s(c, "shop_id").equals(shop)) return false;
        return goods == null || s(c, "goods_id").isEmpty() || s(c, "goods_id").equals(goods);
    }

    /** The user's coupons: all of them, or (type 1, or for a course/shop) only those usable there. */
    private List<JsonObject> coupons(Req r, String goods, String shop) {
        List<JsonObject> rows = sorted(mine(r, "coupons"), "end_time", true);
        for (JsonObject c : rows) if (i(c, "status") == 1 && l(c, "end_time") < now()) c.addProperty("status", 2);
        if (shop != null || r.a(0).equals("1")) rows.removeIf(c -> !usable(c, goods, shop));
        return page(rows, r.n(1), r.n(2));
    }

    /** The voucher an order names (none for "" or "0"); it must be the user's and usable there. */
    private JsonObject coupon(JsonObject me, String id, String goods, String shop) {
        if (id.isEmpty() || id.equals("0")) return null;
        JsonObject c = one("coupons", "_id", id);
        if (c == null || !s(c, "user_id").equals(uid(me)) || !usable(c, goods, shop)) throw fail("优惠券不可用");
        return c;
    }

    /** What the app charges (its money, the screen's amount after the offers and the voucher); the shop's offers it names are kept as used, 首单 only on a first order. */
    private double price(Req r, JsonObject me, JsonObject shop, JsonObject coupon, double base, JsonArray used) {
        boolean first = where("orders", o -> s(o, "user_id").equals(uid(me))).isEmpty();
        for (String k : new String[] {"tuan", "tehui", "hui", "zhe", "shan", "shou"}) {
            JsonElement e = shop == null || !r.body.has(k) || !r.body.get(k).isJsonObject() || s(r.body.getAsJsonObject(k), "favour_explain").isEmpty() ? null : nonNull(shop.get(k));
            JsonObject h = e == null ? null : e.getAsJsonObject();
            if (h == null) continue;
            if (k.equals("shou") && !first) throw fail("首单立减仅限首次下单");
            used.add(obj("type_id", i(h, "type_id"), "favour_explain", s(h, "favour_explain"), "orig_money", s(h, "orig_money"),
                    "money", s(h, "money"), "discount", s(h, "discount"), "count", k.equals("tuan") ? i(r.body.getAsJsonObject(k), "count") : i(h, "count")));
        }
        return Math.max(0, toDouble(r.b("money")));
    }

    private JsonObject newOrder(JsonObject me, JsonObject g, JsonObject shop, int type, double base, double pay, JsonObject coupon, JsonArray used) {
        int id = t("orders").stream().mapToInt(o -> i(o, "_id")).max().orElse(0) + 1;
        String no = "E" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + id;
        JsonObject child = me.has("child") && me.get("child").isJsonObject() ? me.getAsJsonObject("child") : new JsonObject();
        JsonObject o = obj("_id", id, "order_no", no, "user_id", uid(me), "status", 1, "money", money(pay), "orig_price", money(base),
                "price", money(base), "goods_id", g == null ? "" : s(g, "_id"), "type", 1, "order_type", type, "created", now(),
                "student_name", s(child, "nickname").isEmpty() ? s(me, "name") : s(child, "nickname"), "phone", s(me, "phone"),
                "name", s(shop, "name"), "title", g == null ? "" : s(g, "title"), "periods", g == null ? "" : s(g, "periods"),
                "cover_thumb_id", g == null ? s(shop, "avatar_file_id") : s(g, "cover_thumb_id"), "allow_refund", g == null ? 0 : i(g, "allow_refund"),
                "coupon_id", coupon == null ? "" : s(coupon, "_id"), "installment", new JsonArray(), "installmentOrderId", "",
                "i_periods_number", "0", "favourable", used, "pay_state", "unpaid");
        if (coupon != null) {
            coupon.addProperty("status", 2);
            coupon.addProperty("order_no", no);
            o.add("plat_favourable", obj("favour_explain", s(coupon, "title"), "discount", s(coupon, "money")));
        }
        t("orders").add(o);
        return o;
    }

    private JsonObject myOrder(Req r, String no) {
        JsonObject me = me(r), o = one("orders", "order_no", no);
        if (o == null || !s(o, "user_id").equals(uid(me))) throw fail("订单不存在");
        return o;
    }

    private JsonObject payable(Req r, String no) {
        JsonObject o = myOrder(r, no);
        if (i(o, "status") != 1 && i(o, "status") != 7) throw fail("该订单不是待付款状态");
        return o;
    }

    /** Records a payment attempt. The billing service is not reachable, so the order stays unpaid. */
    private String tradeNo(JsonObject o, String channel) {
        String trade = (channel.equals("alipay") ? "ALI" : "WX") + s(o, "order_no") + "-" + hex(3);
        o.addProperty("out_trade_no", trade);
        o.addProperty("pay_channel", channel);
        o.addProperty("pay_state", "unpaid");
        return trade;
    }

    private double creditLeft(JsonObject me) {
        return d(me, "credit_limit") - where("orders", o -> s(o, "user_id").equals(uid(me)) && i(o, "order_type") == 3
                && i(o, "status") != 3 && i(o, "status") != 4).stream().mapToDouble(o -> d(o, "money")).sum();
    }

    private static int count(List<JsonObject> orders, int status) {
        return (int) orders.stream().filter(o -> i(o, "status") == status).count();
    }

    // ------------------------------------------------------------------ files

    private Raw file(String id) {
        byte[] b = files.get(id);
        if (b == null && id.startsWith("img-")) b = png(id);
        if (b == null) throw new Fail(404, "文件不存在");
        String type = id.endsWith(".apk") ? "application/vnd.android.package-archive"
                : b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "image/jpeg"
                : b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png"
                : b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "image/gif"
                : b.length > 5 && b[0] == '#' && b[1] == '!' && b[2] == 'A' ? "audio/amr" : "application/octet-stream";
        return new Raw(b, type);
    }

    /** The file parts of a multipart body, in part order. */
    private static List<byte[]> multipart(Req r) {
        String ct = r.h.getFirst("Content-Type");
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) throw fail("请以 multipart/form-data 上传文件");
        String boundary = ct.substring(at + 9).split(";")[0].replace("\"", "").trim();
        List<byte[]> out = new ArrayList<>();
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("filename=")) continue;
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    /** A 64x64 one-colour PNG for the starting data's picture ids. */
    private static byte[] png(String id) throws RuntimeException {
        try {
            int h = id.hashCode(), size = 64;
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) { z.write(120 + (h & 0x7f)); z.write(120 + (h >> 8 & 0x7f)); z.write(120 + (h >> 16 & 0x7f)); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    // ------------------------------------------------------------------ the generic store

    private List<JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).collect(Collectors.toList()); }

    private JsonObject one(String table, String key, String value) {
        return t(table).stream().filter(x -> s(x, key).equals(value) && !value.isEmpty()).findFirst().orElse(null);
    }

    private JsonObject need(String table, String key, String value, String message) {
        JsonObject x = one(table, key, value);
        if (x == null) throw fail(message);
        return x;
    }

    /** A user by the account typed (the phone signed in with) or by user id. */
    private JsonObject account(String idOrPhone) {
        JsonObject u = one("users", "user_id", idOrPhone);
        return u != null ? u : need("users", "phone", idOrPhone, "用户不存在");
    }

    private List<JsonObject> mine(Req r, String table) {
        String me = uid(me(r));
        return where(table, x -> s(x, "user_id").equals(me));
    }

    private String newId(String prefix) { return prefix + (++seq); }

    private String base(Req r) {
        String host = r.h.getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Fail fail(String message) { return new Fail(0, message); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2)
            if (kv[k + 1] != null) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private static <T> List<T> page(List<T> rows, int limit, int offset) {
        int from = Math.max(0, Math.min(offset, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + (limit > 0 ? limit : 10))));
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean newestFirst) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingDouble(x -> (newestFirst ? -1 : 1) * d(x, key)));
        return copy;
    }

    private static double distance(JsonObject x, String lat, String lng) {
        double la = toDouble(lat), ln = toDouble(lng);
        if (x == null || (la == 0 && ln == 0)) return 0;
        double p1 = Math.toRadians(la), p2 = Math.toRadians(d(x, "latitude")), dp = p2 - p1, dl = Math.toRadians(d(x, "longitude") - ln);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonElement nonNull(JsonElement e) { return e == null || e.isJsonNull() ? null : e; }

    private static String uid(JsonObject u) { return s(u, "user_id"); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static long l(JsonObject o, String k) { return (long) d(o, k); }

    static double d(JsonObject o, String k) { return toDouble(s(o, k)); }

    static int toInt(String v, int def) {
        try { return (int) Double.parseDouble(v.trim()); } catch (RuntimeException e) { return def; }
    }

    static double toDouble(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Day texts are written and read in this machine's zone, the one the app formats its days in. */
    private static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        return f.format(new Date(seconds * 1000));
    }

    /** Seconds, milliseconds, a "yyyy-MM-dd[ HH:mm]" or a "yyyy年MM月dd日" text; 0 when it cannot be read. */
    private static long parseTime(String v) {
        if (v.matches("\\d{10}")) return Long.parseLong(v);
        if (v.matches("\\d{13}")) return Long.parseLong(v) / 1000;
        for (String p : new String[] {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
                return f.parse(v).getTime() / 1000;
            } catch (Exception ignored) { }
        }
        return 0;
    }

    static String join(JsonArray a) {
        List<String> parts = new ArrayList<>();
        for (JsonElement e : a) parts.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return String.join(",", parts);
    }

    static List<String> split(String v) {
        return Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty() && !x.equals("0")).collect(Collectors.toList());
    }

    static int[] ints(String v) {
        Matcher m = Pattern.compile("-?\\d+").matcher(v);
        List<Integer> out = new ArrayList<>();
        while (m.find()) out.add(Integer.parseInt(m.group()));
        return out.stream().mapToInt(Integer::intValue).toArray();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static boolean contains(JsonArray a, String v) { return a != null && strings(a).contains(v); }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
