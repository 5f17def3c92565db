// Stand-in for the app's backend server (all /api/v4/ endpoints the app calls, its web pages, image and
// download files, an SMS gateway that only records codes). Data lives in memory, seeded from
// backend-seed.json; writes show up in later reads.
package com.briraria.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.briraria.app.net.RetrofitManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final int PAGE = 10;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4c+YMAATMAmUHZ7aAAAAAAElFTkSuQmCC");
    private static final List<String> AUTH = Arrays.asList(("get-user-info set-user-info upload-image set-user-avatar feedback get-fav-posts set-post-fav add-post-comment private-messages add-private-message private-message-conversations private-message-readed activity-signup activity-join-pay get-join-activitys get-fenghui-ticket-info add-fenghui-order get-fenghui-order-contact edit-fenghui-order-contact get-fenghui-order-list get-fenghui-order-info fenghui-order-pre-code fenghui-ali-pay fenghui-wechat-pay fenghui-order-ticket-info fenghui-ticket-check-list fenghui-ticket-check get-fenghui-order-by-mobile incubate-reservation apply user-center match-company get-match-result").split(" "));
    private static BackendServer instance;

    private final HttpServer server;
    private final String root;
    private final JSONObject seed;
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> fails = new HashMap<>();
    private final Random rnd = new Random();

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, instance.baseUrl());
        return instance;
    }

    public String baseUrl() {
        return root + "api/v4/";
    }

    public synchronized String lastSmsCode(String mobile) {
        JSONObject last = null;
        for (JSONObject s : rows("sms")) if (mobile.equals(s.getString("mobile"))) last = s;
        return last == null ? null : last.getString("code");
    }

    public synchronized List<JSONObject> table(String name) {
        return new ArrayList<>(rows(name));
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            text = new String(read(in), StandardCharsets.UTF_8).replace("\"@/", "\"" + root);
        }
        Matcher m = Pattern.compile("\"@t([-+]\\d+)([mhd])\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long unit = m.group(2).equals("m") ? 60000L : m.group(2).equals("h") ? 3600000L : 86400000L;
            m.appendReplacement(sb, "\"" + fmt(ms() + Long.parseLong(m.group(1)) * unit) + "\"");
        }
        m.appendTail(sb);
        seed = JSON.parseObject(sb.toString(), Feature.OrderedField);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            Object out;
            synchronized (this) {
                out = path.startsWith("/api/v4/") ? api(path.substring(8), r) : file(path, ex.getRequestURI().getRawQuery());
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.startsWith("/pages/") ? "text/html; charset=utf-8" : "image/png";
            } else {
                body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect,
                        SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = JSON.toJSONString(err("服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Object file(String path, String query) {
        if (path.startsWith("/files/qr_")) return qr(root + path.substring(1) + "?" + query);
        if (path.startsWith("/files/")) return PNG;
        if (path.startsWith("/uploads/")) return files.get(path);
        if (path.startsWith("/pages/")) {
            JSONObject x = path.startsWith("/pages/activity/") ? byId("events", path.substring(16)) : named(seed, root + path.substring(1));
            return x == null ? null : page(x);
        }
        if (path.startsWith("/downloads/") && path.endsWith(".apk")) {
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                ZipOutputStream z = new ZipOutputStream(b);
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(seed.getJSONObject("app_version").getString("new_version").getBytes(StandardCharsets.UTF_8));
                z.close();
                return b.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> names = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                String raw = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : raw.split("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""))) {
                    int h = part.indexOf("\r\n\r\n");
                    if (h < 0) continue;
                    String head = part.substring(0, h);
                    byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                    Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (!n.find()) continue;
                    if (f.find()) {
                        files.put(n.group(1), data);
                        names.put(n.group(1), f.group(1));
                    } else {
                        add(n.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            } else {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                add(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void add(String k, String v) {
            List<String> l = params.get(k);
            if (l == null) params.put(k, l = new ArrayList<>());
            l.add(v);
        }

        String param(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        int intParam(String k) {
            try {
                return Integer.parseInt(param(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> all(String k) {
            return params.containsKey(k) ? params.get(k) : Collections.<String>emptyList();
        }
    }

    // endpoints

    private Object api(String n, Req r) {
        JSONObject u = user(r);
        Object uid = u == null ? null : u.get("id");
        if (u == null && AUTH.contains(n)) return nologin();
        if ((n.startsWith("fenghui-ticket-check") || n.endsWith("by-mobile")) && !u.getBooleanValue("is_can_check")) return err("您没有验票权限");
        switch (n) {
            // accounts
            case "captcha-servlet": {
                String ch = hex();
                add("captchas", json("challenge", ch, "created_at", now()));
                return json("success", 1, "gt", "stubgt0123456789abcdef0123456789", "challenge", ch, "new_captcha", true);
            }
            case "captcha-validate":
                return find("captchas", "challenge", r.param("geetest_challenge")) != null ? done("ok") : err("验证失败，请重试");
            case "get-mobile-code": {
                String m = r.param("mobile");
                int type = r.intParam("type");
                if (!m.matches("1\\d{10}")) return err("请输入正确的手机号");
                JSONObject owner = find("users", "user_phone", m);
                if (type == 1 && owner != null) return err("该手机号已注册");
                if (type == 2 && owner == null) return err("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                add("sms", json("mobile", m, "type", type, "code", code, "coupon_id", r.param("coupon_id"), "created_at", now()));
                System.out.println("[SMS] to " + m + " (type " + type + "): code " + code);
                return done("验证码已发送");
            }
            case "login": {
                String name = r.param("login_name");
                JSONObject x = null;
                for (JSONObject c : rows("users")) {
                    if (!name.isEmpty() && (name.equals(c.getString("user_phone")) || name.equalsIgnoreCase(c.getString("user_email")))) x = c;
                }
                if (x != null && !r.param("password").isEmpty() && r.param("password").equals(x.getString("password"))) {
                    fails.remove(name);
                    return env(0, "登录成功", login(x));
                }
                return failed(name, x == null ? "账号不存在" : "密码错误");
            }
            case "login-with-code": {
                String m = r.param("phone");
                if (!useCode(m, 3, r.param("verifycode"))) return failed(m, "验证码错误");
                fails.remove(m);
                JSONObject f = find("users", "user_phone", m), x = f != null ? f : newUser(m, "");
                int coupon = r.intParam("coupon_id");
                if (coupon > 0 && where("user_coupons", c -> same(c.get("user_id"), x.get("id")) && c.getIntValue("coupon_id") == coupon).isEmpty()) {
                    add("user_coupons", json("user_id", x.get("id"), "coupon_id", coupon, "created_at", now()));
                }
                return env(0, "登录成功", login(x));
            }
            case "third-login": {
                JSONObject b = first(where("binds", c -> c.getString("type").equals(r.param("type")) && c.getString("uid").equals(r.param("uid"))));
                if (b == null || r.param("uid").isEmpty()) return env(11, "该账号尚未绑定手机号", null);
                return env(0, "登录成功", login(byId("users", b.get("user_id"))));
            }
            case "register": {
                String m = r.param("phone");
                if (find("users", "user_phone", m) != null) return err("该手机号已注册");
                if (r.param("password").isEmpty()) return err("请输入密码");
                if (!useCode(m, 1, r.param("verifycode"))) return err("验证码错误");
                JSONObject x = newUser(m, r.param("password"));
                if (!r.param("uid").isEmpty()) add("binds", json("type", r.param("type"), "uid", r.param("uid"), "user_id", x.get("id")));
                return env(0, "注册成功", login(x));
            }
            case "reset-pwd": {
                JSONObject x = find("users", "user_phone", r.param("phone"));
                if (x == null) return err("该手机号未注册");
                if (!useCode(r.param("phone"), 2, r.param("verifycode"))) return err("验证码错误");
                x.put("password", r.param("password"));
                rows("tokens").removeAll(mine("tokens", x.get("id")));
                return done("密码已重置，请重新登录");
            }
            case "logout":
                rows("tokens").removeAll(where("tokens", k -> k.getString("token").equals(r.param("access_token"))));
                return done("已退出登录");
            case "check-access-token": {
                JSONObject k = find("tokens", "token", r.param("access_token"));
                JSONObject x = k == null ? null : byId("users", k.get("user_id"));
                return x != null && x.getString("user_phone").equals(r.param("user_phone")) ? done("ok") : nologin();
            }
            case "get-user-info":
                return ok(info(u, r.param("access_token")));
            case "set-user-info": {
                String dn = r.param("display_name");
                if (r.params.containsKey("display_name")) {
                    if (dn.isEmpty()) return err("昵称不能为空");
                    JSONObject same = find("users", "display_name", dn);
                    if (same != null && same != u) return err("该昵称已被使用");
                    u.put("display_name", dn);
                }
                String[][] keys = {{"sign", "user_sign"}, {"occu", "user_occu"}, {"email", "user_email"}, {"password", "password"}};
                for (String[] k : keys) if (r.params.containsKey(k[0])) u.put(k[1], r.param(k[0]));
                return done("修改成功");
            }
            case "upload-image": {
                byte[] data = r.files.get("Filedata");
                if (data == null || data.length == 0) return err("请选择要上传的图片");
                String fn = r.names.get("Filedata");
                String path = "/uploads/temp/" + hex() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".jpg");
                files.put(path, data);
                add("uploads", json("path", path, "user_id", uid, "name", fn, "size", data.length, "created_at", now()));
                return env(0, "上传成功", path);
            }
            case "set-user-avatar": {
                String path = r.param("avatar");
                if (!files.containsKey(path)) return err("图片不存在，请重新上传");
                files.put(path.replace("temp", "file"), files.get(path));
                u.put("user_avatar", root + path.replace("temp", "file").substring(1));
                return done("头像已更新");
            }
            case "feedback": {
                if (r.param("content").isEmpty()) return err("请填写反馈内容");
                add("feedback", json("id", nextId("feedback"), "user_id", uid, "content", r.param("content"), "pics", new JSONArray(new ArrayList<Object>(r.all("pics[]"))), "created_at", now()));
                return done("感谢您的反馈");
            }
            case "latest-apk":
                return ok(seed.getJSONObject("app_version"));
            case "start-ad-new":
                return ok(seed.getJSONObject("start_ad"));
            // news
            case "hr-join": {
                List<JSONObject> l = rows("jobs");
                l.sort((a, b) -> a.getIntValue("displayorder") - b.getIntValue("displayorder"));
                return ok(json("list", l));
            }
            case "post-cats":
                return ok(rows("categories"));
            case "category-domains":
                return ok(json("category", rows("categories"), "domain", rows("domains")));
            case "posts":
            case "posts-with-topic":
            case "home-data":
                return posts(n, r, u);
            case "posts-ad":
                return ok(page(where("posts", p -> p.getIntValue("type") == 2), r, "published_at", p -> post(p, u)));
            case "post": {
                JSONObject p = byId("posts", r.param("id"));
                if (p == null) return err("文章不存在");
                p.put("views", p.getIntValue("views") + 1);
                List<JSONObject> rel = where("posts", x -> x != p && x.getIntValue("type") == 0 && !Collections.disjoint(x.getJSONArray("cats"), p.getJSONArray("cats")));
                List<JSONObject> hot = where("posts", x -> x != p && x.getIntValue("type") == 0);
                hot.sort((a, b) -> count("likes", b) - count("likes", a));
                JSONObject adv = seed.getJSONObject("bottom_adv");
                return ok(json("post", post(p, u), "relativePosts", map(top(rel, 3), x -> post(x, u)),
                        "hot_posts", map(top(hot, 5), x -> post(x, u)), "bottom_adv", adv, "bottom_adv2", adv));
            }
            case "get-fav-posts": {
                List<JSONObject> l = mine("favs", uid);
                desc(l, "created_at");
                return ok(page(l, r, "created_at", f -> json("post", post(byId("posts", f.get("post_id")), u))));
            }
            case "set-post-fav": {
                JSONObject p = byId("posts", r.param("post_id"));
                if (p == null) return err("文章不存在");
                rows("favs").removeAll(where("favs", f -> same(f.get("user_id"), uid) && same(f.get("post_id"), p.get("id"))));
                if (r.intParam("is_fav") == 1) add("favs", json("post_id", p.get("id"), "user_id", uid, "created_at", now()));
                return env(0, r.intParam("is_fav") == 1 ? "收藏成功" : "已取消收藏", null);
            }
            case "like-post": {
                if (u == null && !r.param("access_token").isEmpty()) return nologin();
                JSONObject p = byId("posts", r.param("post_id"));
                if (p == null) return err("文章不存在");
                Object who = u == null ? 0 : uid;
                List<JSONObject> mine = where("likes", l -> same(l.get("post_id"), p.get("id")) && same(l.get("user_id"), who));
                if (r.intParam("is_like") == 0) {
                    rows("likes").removeAll(mine);
                } else {
                    if (u != null && !mine.isEmpty()) return err("您已经赞过了");
                    add("likes", json("post_id", p.get("id"), "user_id", who, "created_at", now()));
                }
                return done("ok");
            }
            case "post-comments": {
                List<JSONObject> l = where("comments", c -> c.getString("post_id").equals(r.param("post_id")));
                desc(l, "created_at");
                return ok(page(l, r, "created_at", this::comment));
            }
            case "add-post-comment": {
                if (byId("posts", r.param("post_id")) == null) return err("文章不存在");
                if (r.param("content").isEmpty()) return err("评论内容不能为空");
                JSONObject c = add("comments", json("id", nextId("comments"), "post_id", r.intParam("post_id"), "user_id", uid, "content", r.param("content"), "created_at", now()));
                List<JSONObject> l = where("comments", x -> x != c && same(x.get("post_id"), c.get("post_id")));
                desc(l, "created_at");
                l.add(0, c);
                return env(0, "评论成功", json("comments", map(top(l, PAGE), this::comment)));
            }
            case "share-image": {
                boolean post = "资讯".equals(r.param("type"));
                if (byId(post ? "posts" : "flash", r.param("id")) == null) return err("内容不存在");
                return ok(root + "files/share_" + (post ? "post_" : "flash_") + r.param("id") + ".png");
            }
            case "get-hot-post-keywords": {
                Map<String, Integer> c = new HashMap<>();
                for (JSONObject s : rows("search_log")) c.merge(s.getString("keyword"), 1, Integer::sum);
                List<String> l = new ArrayList<>(c.keySet());
                l.sort((a, b) -> c.get(b) - c.get(a));
                for (Object k : seed.getJSONArray("hot_keywords")) if (!l.contains(k)) l.add((String) k);
                return ok(top(l, 10));
            }
            case "brief-news-list": {
                List<JSONObject> l = where("flash", f -> (r.intParam("hot") != 1 || f.getIntValue("is_hot") == 1) && (r.intParam("fa") != 1 || f.getIntValue("is_fa") == 1)
                        && (f.getString("title") + f.getString("intro")).contains(r.param("keyword")));
                desc(l, "time");
                JSONArray days = new JSONArray();
                for (Object x : page(l, r, "time", this::flash)) {
                    JSONObject f = (JSONObject) x;
                    String day = f.getString("time").substring(0, 10);
                    JSONObject last = days.isEmpty() ? null : days.getJSONObject(days.size() - 1);
                    if (last == null || !day.equals(last.getString("day"))) days.add(last = json("day", day, "list", new JSONArray()));
                    last.getJSONArray("list").add(f);
                }
                return ok(days);
            }
            case "brief-news": {
                JSONObject f = byId("flash", r.param("id"));
                if (f == null) return err("内容不存在");
                List<JSONObject> l = where("flash", x -> x != f);
                desc(l, "time");
                return ok(json("news", flash(f), "new_brief", map(top(l, 5), this::flash)));
            }
            case "live-group":
                return ok(json("info", page(rows("live_groups"), r, null, this::live)));
            case "live": {
                JSONObject g = byId("live_groups", r.param("group_id"));
                List<JSONObject> l = where("lives", x -> (r.intParam("status") == 0 || x.getIntValue("status") == r.intParam("status")) && (g == null || same(x.get("group_id"), g.get("id"))));
                JSONObject d = json("info", page(l, r, null, this::live));
                if (g != null) d.put("info_group", pick(g, "id", "name", "intro", "thumb_banner"));
                return ok(d);
            }
            case "topic-list":
                return ok(page(rows("topics"), r, null, x -> pick(x, "id", "name", "poster")));
            case "topic-with-pic": {
                JSONObject tp = byId("topics", r.param("id"));
                if (tp == null) return err("专题不存在");
                JSONObject head = copy(tp);
                head.remove("modules");
                head.put("time_ago", ago(tp.getString("date")));
                JSONArray mods = new JSONArray();
                for (Object x : tp.getJSONArray("modules")) {
                    JSONObject md = copy((JSONObject) x);
                    JSONArray news = new JSONArray();
                    for (Object id : md.getJSONArray("post_ids")) news.add(post(byId("posts", id), u));
                    md.put("news", news);
                    mods.add(md);
                }
                return ok(json("topic", head, "modules", mods));
            }
            case "author": {
                JSONObject a = byId("users", r.param("post_author"));
                if (a == null) return err("作者不存在");
                List<JSONObject> l = where("posts", p -> same(p.get("post_author"), a.get("id")) && p.getIntValue("type") == 0);
                l.sort((x, y) -> count("likes", y) - count("likes", x));
                return ok(json("author_display_name", a.get("display_name"), "author_user_avatar", a.get("user_avatar"), "author_user_occu", a.get("user_occu"),
                        "author_user_sign", a.get("user_sign"), "count", String.valueOf(l.size()), "hot_posts", map(top(l, 5), p -> post(p, u))));
            }
            // private messages
            case "private-messages": {
                JSONObject peer = peer(r.param("peer_name"));
                if (peer == null) return err("用户不存在");
                List<JSONObject> l = where("messages", m -> between(m, uid, peer.get("id")));
                desc(l, "created_at");
                return ok(page(l, r, "created_at", m -> message(m, uid)));
            }
            case "add-private-message": {
                JSONObject peer = peer(r.param("peer_name"));
                if (peer == null || peer == u) return err("用户不存在");
                if (r.param("content").isEmpty()) return err("消息内容不能为空");
                add("messages", json("id", nextId("messages"), "from", uid, "to", peer.get("id"), "content", r.param("content"), "created_at", now(), "isread", 0));
                return done("发送成功");
            }
            case "private-message-conversations": {
                Map<Object, JSONObject> last = new LinkedHashMap<>();
                List<JSONObject> l = where("messages", m -> same(m.get("from"), uid) || same(m.get("to"), uid));
                desc(l, "created_at");
                for (JSONObject m : l) last.putIfAbsent(same(m.get("from"), uid) ? m.get("to") : m.get("from"), m);
                JSONArray rows = new JSONArray();
                for (Map.Entry<Object, JSONObject> e : last.entrySet()) {
                    JSONObject row = message(json("id", e.getValue().get("id"), "from", e.getKey(), "to", uid, "content", e.getValue().get("content"),
                            "created_at", e.getValue().get("created_at")), uid);
                    row.put("isread", where("messages", m -> same(m.get("from"), e.getKey()) && same(m.get("to"), uid) && m.getIntValue("isread") == 0).isEmpty() ? 1 : 0);
                    rows.add(row);
                }
                return ok(rows);
            }
            case "private-message-readed": {
                JSONObject m = byId("messages", r.param("id"));
                if (m == null || !same(m.get("from"), uid) && !same(m.get("to"), uid)) return err("消息不存在");
                Object peer = same(m.get("from"), uid) ? m.get("to") : m.get("from");
                for (JSONObject x : where("messages", x -> same(x.get("from"), peer) && same(x.get("to"), uid))) x.put("isread", 1);
                return done("ok");
            }
            // events and tickets
            case "activitys":
                return ok(page(events(r.intParam("type") == 1 ? "partner" : "salon"), r, null, e -> evt(e, true)));
            case "activity-contest":
                return ok(page(events("contest"), r, null, e -> evt(e, true)));
            case "activity-fenghui":
                return ok(page(where("events", e -> "fenghui".equals(e.getString("kind")) && match(r, e, "city_id", "category_id")), r, null, e -> evt(e, false)));
            case "activity-fenghui-search-data":
                return ok(json("categorys", rows("event_categories"), "citys", rows("event_cities")));
            case "activity-home": {
                String[][] keys = {{"fenghui", "fenghui"}, {"contest", "contest"}, {"lieyun", "salon"}, {"collaborate", "partner"}};
                JSONObject d = new JSONObject(true);
                for (String[] k : keys) {
                    List<JSONObject> l = events(k[1]);
                    d.put(k[0], map(top(l, 4), e -> evt(e, false)));
                }
                return ok(d);
            }
            case "activity-fenghui-view": {
                JSONObject e = byId("events", r.param("id"));
                if (e == null) return err("活动不存在");
                JSONObject d = evt(e, false);
                d.put("is_have_ticket", !where("ticket_types", k -> same(k.get("event_id"), e.get("id"))).isEmpty()
                        || "partner".equals(e.getString("kind")) && !e.getString("link").isEmpty());
                return ok(d);
            }
            case "activity": {
                JSONObject e = byId("events", r.param("id"));
                if (e == null) return err("活动不存在");
                JSONObject j = u == null ? null : first(where("signups", s -> same(s.get("activity_id"), e.get("id")) && same(s.get("user_id"), uid)));
                return ok(json("activity", evt(e, true), "join", j == null ? null : join(j)));
            }
            case "activity-signup": {
                JSONObject e = byId("events", r.param("activity_id"));
                if (e == null) return err("活动不存在");
                JSONArray tk = e.getJSONArray("tickets");
                int ti = r.intParam("ticket");
                if (tk == null || ti < 0 || ti >= tk.size()) return err("请选择票种");
                JSONObject s = first(where("signups", x -> same(x.get("activity_id"), e.get("id")) && same(x.get("user_id"), uid)));
                int code = 11;
                if (s == null) {
                    String price = tk.getJSONObject(ti).getString("price");
                    s = add("signups", json("id", nextId("signups"), "user_id", uid, "activity_id", e.get("id"), "ticket", ti, "name", r.param("name"), "phone", r.param("phone"),
                            "email", r.param("email"), "wechat", r.param("wechat"), "company", r.param("company"), "position", r.param("position"),
                            "amount", price.isEmpty() ? null : price, "paystatus", price.isEmpty() ? 1 : 0, "ctime", now()));
                    code = 0;
                }
                boolean pay = s.getIntValue("paystatus") == 0;
                return env(code, code == 0 ? "报名成功" : "您已报名该活动", json("is_payment", pay ? 1 : 0, "weixin", pay ? wx(s.getString("amount")) : null));
            }
            case "activity-join-pay": {
                JSONObject s = first(where("signups", x -> same(x.get("id"), r.param("id")) && same(x.get("user_id"), uid)));
                if (s == null || s.getIntValue("paystatus") == 1) return err("无需支付");
                add("payments", json("kind", "signup", "ref", s.get("id"), "channel", "wechat", "created_at", now()));
                return ok(json("is_payment", 1, "weixin", wx(s.getString("amount"))));
            }
            case "get-join-activitys": {
                List<JSONObject> l = mine("signups", uid);
                Collections.reverse(l);
                return ok(page(l, r, null, s -> json("id", s.get("id"), "activity", evt(byId("events", s.get("activity_id")), true),
                        "paystatus", s.get("paystatus"), "status", 1, "amount", s.get("amount"))));
            }
            case "get-fenghui-ticket-info": {
                JSONObject e = find("events", "flag", r.param("flag"));
                if (e == null) return err("活动不存在");
                return ok(json("ticketInfos", map(where("ticket_types", k -> same(k.get("event_id"), e.get("id"))), k -> ticketType(k, uid))));
            }
            case "add-fenghui-order": {
                JSONObject k = byId("ticket_types", r.param("buy_ticket[ticket_info_id]"));
                JSONObject e = k == null ? null : byId("events", k.get("event_id"));
                int num = r.intParam("buy_ticket[num]");
                if (e == null || !e.getString("flag").equals(r.param("buy_ticket[flag]"))) return err("票种不存在");
                if (num < 1) return err("请选择购票数量");
                if (num > k.getIntValue("num_stock")) return err("余票不足");
                if (k.getIntValue("is_limit") == 1 && num > ticketType(k, uid).getIntValue("user_buy_limit")) return err("超出每人限购数量");
                k.put("num_stock", k.getIntValue("num_stock") - num);
                double total = k.getDoubleValue("price") * num;
                int status = k.getIntValue("type") == 2 ? 11 : k.getIntValue("audit") == 1 ? 14 : 16;
                JSONObject od = add("orders", json("id", nextId("orders"), "user_id", uid, "event_id", e.get("id"), "ticket_info_id", k.get("id"), "ticket_name", k.get("name"),
                        "ticket_price", k.getIntValue("type") == 2 ? k.getString("price") : "", "num", num, "status", status, "total_price", money(total),
                        "final_total_price", money(total), "ticket_no", String.valueOf(100000000L + rnd.nextInt(900000000)), "check_status", 0, "created_at", now()));
                JSONObject contact = find("contacts", "user_id", uid);
                if (contact == null) contact = add("contacts", json("user_id", uid));
                for (String f : new String[]{"by_name", "by_mobile", "by_mail", "by_wechat", "by_industry", "by_company", "by_position"}) {
                    od.put(f, r.param("buy_contact[" + f + "]"));
                    contact.put(f, r.param("buy_contact[" + f + "]"));
                }
                return env(0, "下单成功", json("order_info", json("order_id", od.get("id"), "status", status, "status_text", statusText(status))));
            }
            case "get-fenghui-order-contact": {
                JSONObject c = find("contacts", "user_id", uid);
                return ok(c == null ? null : copy(c));
            }
            case "edit-fenghui-order-contact": {
                JSONObject od = order(r, uid);
                if (od == null) return err("订单不存在");
                JSONObject contact = find("contacts", "user_id", uid);
                for (String f : new String[]{"by_name", "by_mail", "by_wechat", "by_industry", "by_company", "by_position"}) {
                    if (!r.params.containsKey(f)) continue;
                    od.put(f, r.param(f));
                    if (contact != null) contact.put(f, r.param(f));
                }
                return done("联系人信息已更新");
            }
            case "get-fenghui-order-list": {
                List<JSONObject> l = where("orders", x -> same(x.get("user_id"), uid) && (r.intParam("status") <= 0 || x.getIntValue("status") == r.intParam("status")));
                Collections.reverse(l);
                return ok(page(l, r, null, x -> {
                    JSONObject e = byId("events", x.get("event_id"));
                    return json("fenghui_info", json("stime", e.get("stime"), "etime", e.get("etime"), "city", cityName(e), "title", e.get("title"), "url", pageUrl(e), "poster", e.get("poster")),
                            "order_info", json("id", x.get("id"), "status", x.get("status"), "status_text", statusText(x.getIntValue("status")), "type_text", "【" + kindName(e) + "】"));
                }));
            }
            case "get-fenghui-order-info": {
                JSONObject od = order(r, uid);
                if (od == null) return err("订单不存在");
                JSONObject e = byId("events", od.get("event_id"));
                JSONObject oi = copy(od);
                oi.put("total_num", od.get("num"));
                oi.put("is_show_btn", od.getIntValue("status") == 11 && od.get("pre_code_info") == null);
                oi.putIfAbsent("preferential_type", 0);
                oi.putIfAbsent("reduction_price", "0.00");
                return ok(json("fenghui_info", json("city", cityName(e), "etime", e.get("etime"), "poster", e.get("poster"), "stime", e.get("stime"), "title", e.get("title"), "url", pageUrl(e)),
                        "intro", seed.getJSONObject("order_intro"), "order_info", oi));
            }
            case "fenghui-order-pre-code": {
                JSONObject od = order(r, uid);
                if (od == null) return err("订单不存在");
                if (od.getIntValue("status") != 11 || od.get("pre_code_info") != null) return err("该订单不能使用优惠码");
                JSONObject pc = first(where("pre_codes", c -> c.getString("code").equalsIgnoreCase(r.param("code")) && same(c.get("event_id"), od.get("event_id"))));
                if (pc == null) return err("优惠码无效");
                JSONObject info = pick(pc, "name", "price");
                od.put("pre_code_info", info);
                od.put("final_total_price", money(Math.max(0, od.getDoubleValue("total_price") - pc.getDoubleValue("price"))));
                return env(0, "优惠码已使用", json("final_total_price", od.get("final_total_price"), "pre_code_info", info));
            }
            case "fenghui-ali-pay":
            case "fenghui-wechat-pay": {
                JSONObject od = order(r, uid);
                if (od == null) return err("订单不存在");
                if (od.getIntValue("status") != 11) return err("该订单无需支付");
                boolean ali = n.equals("fenghui-ali-pay");
                add("payments", json("kind", "order", "ref", od.get("id"), "channel", ali ? "alipay" : "wechat", "created_at", now()));
                return ok(json("order_info", ali ? "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + od.get("ticket_no")
                        + "&total_amount=" + od.get("final_total_price") : wx(od.getString("final_total_price"))));
            }
            case "fenghui-order-ticket-info": {
                JSONObject od = order(r, uid);
                if (od == null) return err("订单不存在");
                JSONObject e = byId("events", od.get("event_id"));
                String[] st = status(e);
                JSONObject ti = copy(od);
                ti.put("total_num", od.get("num"));
                ti.put("status_text", statusText(od.getIntValue("status")));
                ti.put("check_status_text", od.getIntValue("check_status") == 1 ? "已使用" : "未使用");
                ti.put("end_at", e.get("etime"));
                ti.put("refund_intro", seed.getJSONObject("order_intro").get("refund_intro"));
                ti.put("qr_code", root + "files/qr_" + od.get("ticket_no") + ".png?keyword=" + od.get("ticket_no"));
                ti.put("seal_img", root + "files/seal.png");
                return ok(json("fenghui_info", json("id", e.get("id"), "title", e.get("title"), "address", e.get("address"), "lng", e.get("lng"), "lat", e.get("lat"),
                        "url", pageUrl(e), "poster", e.get("poster"), "time", e.get("stime"), "status", st[0], "status_html", st[1]), "ticket_info", ti));
            }
            case "fenghui-ticket-check-list": {
                String kw = r.param("keyword");
                List<JSONObject> l = where("orders", x -> !kw.isEmpty() && kw.equals(x.getString(r.intParam("type") == 2 ? "by_mobile" : "ticket_no")) && x.getIntValue("status") != 11);
                return env(0, l.isEmpty() ? "未找到门票" : "", l.isEmpty() ? null : map(l, x -> {
                    boolean can = x.getIntValue("status") == 16 && x.getIntValue("check_status") == 0;
                    return json("id", x.get("id"), "title", byId("events", x.get("event_id")).get("title"), "ticket_name", x.get("ticket_name"), "ticket_no", x.get("ticket_no"),
                            "is_can_check", can, "status_text", x.getIntValue("check_status") == 1 ? "已核销" : statusText(x.getIntValue("status")),
                            "by_name", x.get("by_name"), "by_mobile", x.get("by_mobile"), "hint", can ? "" : "该票不可核销", "num", x.get("num"));
                }));
            }
            case "fenghui-ticket-check": {
                JSONObject od = byId("orders", r.param("id"));
                if (od == null) return err("门票不存在");
                if (od.getIntValue("check_status") == 1) return err("该票已核销");
                if (od.getIntValue("status") != 16) return err("门票未生效");
                od.put("check_status", 1);
                od.put("checked_by", uid);
                od.put("checked_at", now());
                return done("核销成功");
            }
            case "get-fenghui-order-by-mobile": {
                Map<String, JSONObject> m = new LinkedHashMap<>();
                for (JSONObject x : where("orders", x -> x.getIntValue("status") != 11 && !r.param("mobile").isEmpty() && x.getString("by_mobile").endsWith(r.param("mobile")))) {
                    m.putIfAbsent(x.getString("by_mobile"), pick(x, "by_mobile", "by_name"));
                }
                return ok(new ArrayList<>(m.values()));
            }
            // parks, projects, spaces, courses
            case "park":
                return ok(json("title", "产业园区", "type", "park", "park", top(rows("parks"), 4),
                        "company", top(rows("park_projects"), 4)));
            case "park-index-search-data":
                return ok(seed.getJSONObject("park_search"));
            case "park-index":
                return ok(json("info", page(where("parks", p -> match(r, p, "province_id", "nature_id") && has(p, "service_ids", r.param("service_id"))
                        && has(p, "policy_ids", r.param("policy_id"))), r, null, p -> p)));
            case "park-project":
                return ok(json("info", page(rows("park_projects"), r, null, p -> p)));
            case "company-pick":
                return ok(json("info", page(where("company_picks", p -> match(r, p, "category_id", "province_id", "city_id")
                        && (p.getString("short_name") + p.getString("intro")).contains(r.param("keyword"))), r, null, p -> p)));
            case "company-pick-search-data":
                return ok(seed.getJSONObject("company_pick_search"));
            case "get-city":
                return ok(where("cities", c -> c.getString("pid").equals(r.param("pid"))));
            case "incubate-list":
                return ok(json("space", page(where("incubators", p -> match(r, p, "city_id", "type_id") && has(p, "seat_ids", r.param("office_type"))), r, null, p -> p)));
            case "incubate-search-data":
                return ok(seed.getJSONObject("incubate_search"));
            case "incubate-reservation": {
                JSONObject sp = byId("incubators", r.param("id"));
                if (sp == null || !has(sp, "seat_ids", r.param("seat_id"))) return err("工位不存在");
                add("reservations", json("id", nextId("reservations"), "user_id", uid, "space_id", sp.get("id"), "seat_id", r.param("seat_id"), "name", r.param("name"), "phone", r.param("phone"), "created_at", now()));
                return done("预约成功，工作人员会尽快与您联系");
            }
            case "class":
                return ok(json("info", page(rows("courses"), r, null, p -> p)));
            // policies
            case "citys":
                return ok(rows("policy_cities"));
            case "get-cur-city-info": {
                JSONObject c = byId("policy_cities", r.param("city_id").isEmpty() ? "1" : r.param("city_id"));
                return ok(json("city", c == null ? byId("policy_cities", "1") : c));
            }
            case "regions":
                return ok(map(where("regions", x -> x.getString("parent_id").equals(r.param("parent_id"))), x -> pick(x, "id", "name")));
            case "index-pc": {
                JSONObject city = cityOf(r);
                JSONObject d = json("city", city.get("name"), "banners", banners(uid, true));
                String[] keys = {"policys", "aptitude", "intell_prop"};
                for (int i = 0; i < 3; i++) {
                    int type = i + 1;
                    List<JSONObject> l = where("policies", p -> p.getIntValue("type") == type && same(p.get("city_id"), city.get("id")));
                    d.put(keys[i], top(l, 4));
                }
                return ok(d);
            }
            case "index":
            case "natural":
            case "intell-prop": {
                int type = n.equals("index") ? 1 : n.equals("natural") ? 2 : 3;
                return ok(json("city", cityOf(r).get("name"), "banners", banners(uid, false),
                        "info", page(where("policies", p -> p.getIntValue("type") == type && same(p.get("city_id"), cityOf(r).get("id"))), r, null, p -> p)));
            }
            case "view": {
                JSONObject p = byId("policies", r.param("id"));
                if (p == null) return err("政策不存在");
                boolean applied = uid != null && !where("applications", a -> same(a.get("user_id"), uid) && same(a.get("policy_id"), p.get("id"))).isEmpty();
                return ok(json("info", p, "other", json("city", byId("policy_cities", p.get("city_id")).get("name"), "id", p.get("id"), "is_apply", applied)));
            }
            case "apply": {
                JSONObject p = byId("policies", r.param("policy_id"));
                if (p == null) return err("政策不存在");
                if (!where("applications", a -> same(a.get("user_id"), uid) && same(a.get("policy_id"), p.get("id"))).isEmpty()) return err("您已申报过该政策");
                add("applications", json("id", nextId("applications"), "user_id", uid, "policy_id", p.get("id"), "city_id", r.intParam("city_id"), "policy", p.get("title"), "created_at", now()));
                return done("申报成功");
            }
            case "user-center": {
                List<JSONObject> l = mine("applications", uid);
                Collections.reverse(l);
                return ok(json("info", page(l, r, null, a -> pick(a, "id", "policy_id", "policy", "created_at"))));
            }
            case "get-match-const-text":
                return ok(seed.getJSONObject("match_const"));
            case "match-company": {
                JSONObject region = byId("regions", r.param("register_region_id"));
                Object city = region != null ? region.get("parent_id") : r.intParam("register_city_id");
                JSONObject prof = json("user_id", uid, "name", r.param("name"), "register_city_id", city, "register_region_id", r.intParam("register_region_id"), "register_at", r.param("register_at"),
                        "industry", r.all("industry[]"), "apply_backdrop", r.all("apply_backdrop[]"), "created_at", now());
                for (String k : new String[]{"prop_num", "invent_num", "high_tech", "prev_earn", "prev_study_money", "finance"}) prof.put(k, r.intParam(k));
                List<JSONObject> hit = where("policies", p -> {
                    if (!same(p.get("city_id"), city)) return false;
                    JSONObject min = p.getJSONObject("min");
                    if (min != null) for (String k : min.keySet()) if (prof.getIntValue(k) < min.getIntValue(k)) return false;
                    return true;
                });
                int sum = 0;
                for (JSONObject p : hit) sum += p.getIntValue("amount");
                prof.put("result", json("money", sum, "info", hit));
                rows("match_results").removeAll(mine("match_results", uid));
                add("match_results", prof);
                return env(0, "匹配完成", prof.get("result"));
            }
            case "get-match-result": {
                JSONObject m = find("match_results", "user_id", uid);
                return ok(m == null ? json("money", 0, "info", new JSONArray()) : m.get("result"));
            }
            default:
                return null;
        }
    }

    private Object posts(String n, Req r, JSONObject u) {
        boolean feed = !n.equals("posts");
        String kw = r.param("keyword"), cat = r.param("cat"), dom = r.param("domain"), tag = r.param("tag"), au = r.param("author");
        if (!kw.isEmpty() && r.intParam("page") <= 1) add("search_log", json("keyword", kw, "created_at", now()));
        List<JSONObject> l = where("posts", p -> (feed || p.getIntValue("type") == 0)
                && (p.getString("post_title") + p.getString("intro")).contains(kw)
                && (cat.isEmpty() || has(p, "cats", cat) || has(p, "domains", cat))
                && (dom.isEmpty() || has(p, "domains", dom)) && (tag.isEmpty() || has(p, "tags", tag))
                && (au.isEmpty() || au.equals(p.getString("post_author"))));
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject x : where("topics", x -> x.getIntValue("feed") == 1)) topics.add(json("id", x.get("id"), "type", 3, "name", x.get("name"), "post_title", x.get("name"), "title", x.get("name"),
                "poster", x.get("poster"), "thumbpath", x.get("poster"), "published_at", x.get("date"), "intro", x.get("intro")));
        if (feed) l.addAll(topics);
        desc(l, "published_at");
        JSONObject d = json("posts", page(l, r, "published_at", p -> p.getIntValue("type") == 3 ? p : post(p, u)), "total", l.size());
        if (r.intParam("page") <= 1) {
            d.put("session_id", hex());
            if (feed) {
                d.put("banners", map(where("posts", p -> p.getIntValue("banner") == 1), p -> post(p, u)));
                JSONObject z = seed.getJSONObject("zaobao");
                if (n.equals("posts-with-topic") && z != null) {
                    JSONObject zp = post(byId("posts", z.get("post_id")), u);
                    zp.put("zaobao_desc", z.get("zaobao_desc"));
                    d.put("zaobao", zp);
                }
                if (!topics.isEmpty()) d.put("topic", topics.get(0));
            }
        }
        return ok(d);
    }

    // rendering

    private JSONObject post(JSONObject p, JSONObject u) {
        JSONObject o = copy(p);
        JSONObject a = byId("users", p.get("post_author"));
        Object uid = u == null ? null : u.get("id");
        o.putIfAbsent("title", p.get("post_title"));
        o.putIfAbsent("name", p.get("post_title"));
        o.putIfAbsent("thumbpath", p.get("poster"));
        o.putIfAbsent("imgs", new JSONArray());
        o.put("modified_at", p.get("published_at"));
        o.put("time_ago", ago(p.getString("published_at")));
        o.put("author_display_name", a == null ? "" : a.get("display_name"));
        o.put("author_user_avatar", a == null ? "" : a.get("user_avatar"));
        o.put("like_count", count("likes", p));
        o.put("is_like", marked("likes", p, uid));
        o.put("is_fav", marked("favs", p, uid));
        String html = p.getString("html") == null ? "" : p.getString("html");
        o.put("words_num", html.replaceAll("<[^>]*>", "").length());
        o.put("reading_time", Math.max(1, html.length() / 600) + "分钟");
        o.put("categorys_need_show", cats(p, "cats", "categories"));
        o.put("domains", cats(p, "domains", "domains"));
        o.put("tags", cats(p, "tags", null));
        o.put("share_title", p.get("post_title"));
        return o;
    }

    private JSONArray cats(JSONObject p, String key, String table) {
        JSONArray a = new JSONArray();
        if (p.getJSONArray(key) != null) for (Object x : p.getJSONArray(key)) {
            JSONObject c = table == null ? null : find(table, "name", x);
            a.add(json("id", c == null ? x : c.getString("id"), "name", x));
        }
        return a;
    }

    private JSONObject comment(JSONObject c) {
        JSONObject a = byId("users", c.get("user_id"));
        return json("commend_id", c.get("id"), "author_display_name", a.get("display_name"), "author_user_avatar", a.get("user_avatar"),
                "content", c.get("content"), "time_ago", ago(c.getString("created_at")));
    }

    private JSONObject flash(JSONObject f) {
        JSONObject o = copy(f);
        o.put("time_ago", ago(f.getString("time")));
        return o;
    }

    private JSONObject live(JSONObject x) {
        JSONObject o = copy(x);
        o.putIfAbsent("name", x.get("title"));
        o.putIfAbsent("thumb_banner", x.get("poster"));
        o.put("status_text", new String[]{"", "未开始", "直播中", "已结束"}[x.getIntValue("status")]);
        return o;
    }

    private JSONObject message(JSONObject m, Object me) {
        JSONObject f = byId("users", m.get("from")), to = byId("users", m.get("to"));
        JSONObject o = copy(m);
        o.put("from_user_name", f.get("display_name"));
        o.put("from_user_avatar", f.get("user_avatar"));
        o.put("to_user_name", to.get("display_name"));
        o.put("to_user_avatar", to.get("user_avatar"));
        o.put("is_tome", same(m.get("to"), me) ? 1 : 0);
        return o;
    }

    private JSONObject evt(JSONObject e, boolean promo) {
        JSONObject o = copy(e);
        String[] st = status(e);
        boolean paid = false;
        if (e.getJSONArray("tickets") != null) for (Object t : e.getJSONArray("tickets")) paid |= !((JSONObject) t).getString("price").isEmpty();
        o.put("status", st[0]);
        o.put("status_html", st[1]);
        o.put("cover", e.get("poster"));
        o.put("city_name", cityName(e));
        o.put("city", promo ? e.getIntValue("city_id") : cityName(e));
        o.put("url", pageUrl(e));
        o.put("share_url", pageUrl(e));
        o.put("ctime", e.get("stime"));
        o.put("type", "salon".equals(e.getString("kind")) ? 0 : "partner".equals(e.getString("kind")) ? 1 : 2);
        o.put("is_payment", paid ? 1 : 0);
        return o;
    }

    private JSONObject join(JSONObject s) {
        JSONObject o = copy(s);
        o.put("event_id", s.get("activity_id"));
        o.put("paystatus", s.getIntValue("paystatus") == 1 ? "success" : "unpaid");
        return o;
    }

    private JSONObject ticketType(JSONObject k, Object uid) {
        JSONObject o = copy(k);
        int bought = 0;
        for (JSONObject x : where("orders", x -> same(x.get("user_id"), uid) && same(x.get("ticket_info_id"), k.get("id")))) bought += x.getIntValue("num");
        o.put("user_buy_limit", Math.max(0, k.getIntValue("num_for_one") - bought));
        return o;
    }

    private JSONArray banners(Object uid, boolean home) {
        JSONArray a = new JSONArray();
        for (JSONObject b : rows("shenbao_banners")) {
            JSONObject o = copy(b);
            if (home) o.put("is_match", uid != null && find("match_results", "user_id", uid) != null);
            a.add(o);
        }
        return a;
    }

    private JSONObject info(JSONObject x, String token) {
        Object id = x.get("id");
        int[] n = new int[3];
        for (JSONObject od : mine("orders", id)) {
            int s = od.getIntValue("status");
            if (s == 11) n[0]++;
            if (s == 14) n[1]++;
            if (s == 16 && od.getIntValue("check_status") == 0) n[2]++;
        }
        JSONObject o = pick(x, "id", "user_phone", "display_name", "user_avatar", "user_email", "user_sign", "user_occu");
        o.put("access_token", token);
        o.put("fav_num", String.valueOf(mine("favs", id).size()));
        o.put("fenghui_order", json("unpaid_num", n[0], "to_audit_num", n[1], "to_used_num", n[2], "is_can_check", x.getBooleanValue("is_can_check")));
        return o;
    }

    private JSONObject wx(String amount) {
        return json("appid", "wx00000000stub0000", "partnerid", "1900000109", "prepayid", "wx" + hex(), "noncestr", hex(),
                "timestamp", String.valueOf(ms() / 1000), "sign", hex().toUpperCase(), "package", "Sign=WXPay", "packageX", "Sign=WXPay", "amount", amount);
    }

    /** The seed item that names this URL. */
    private static JSONObject named(Object x, String url) {
        Collection<?> values = x instanceof JSONObject ? ((JSONObject) x).values() : x instanceof JSONArray ? (JSONArray) x : Collections.emptyList();
        if (x instanceof JSONObject && values.contains(url)) return (JSONObject) x;
        for (Object v : values) {
            JSONObject found = named(v, url);
            if (found != null) return found;
        }
        return null;
    }

    /** An item's web page: its title, then an event's time, address, sponsor and explanation, or another item's text. */
    private static byte[] page(JSONObject x) {
        String title = "";
        for (String k : new String[]{"title", "post_title", "name", "coupon", "desc"}) if (title.isEmpty() && x.getString(k) != null) title = x.getString(k);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>");
        if (x.containsKey("stime")) {
            b.append("<p>时间：").append(esc(x.getString("stime") + " ~ " + x.getString("etime"))).append("</p><p>地点：").append(esc(x.getString("address")))
                    .append("</p><p>主办：").append(esc(x.getString("sponsor"))).append("</p>").append(x.getString("explain"));
        } else {
            for (String k : new String[]{"intro", "desc"}) {
                String v = x.getString(k);
                if (v != null && !v.isEmpty() && !v.equals(title)) b.append("<p>").append(esc(v)).append("</p>");
            }
        }
        return b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A QR code of the text, as a PNG. */
    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 288, 288);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // domain helpers

    private JSONObject user(Req r) {
        JSONObject k = find("tokens", "token", r.param("access_token"));
        JSONObject x = k == null || r.param("access_token").isEmpty() ? null : byId("users", k.get("user_id"));
        String ln = r.param("login_name");
        if (x != null && !ln.isEmpty() && !ln.equals(x.getString("user_phone")) && !ln.equalsIgnoreCase(x.getString("user_email"))) return null;
        return x;
    }

    private JSONObject login(JSONObject x) {
        String token = hex() + hex();
        add("tokens", json("token", token, "user_id", x.get("id"), "created_at", now()));
        return info(x, token);
    }

    private JSONObject newUser(String phone, String password) {
        return add("users", json("id", nextId("users"), "user_phone", phone, "password", password, "display_name", "用户" + phone.substring(phone.length() - 4) + (peer("用户" + phone.substring(phone.length() - 4)) == null ? "" : nextId("users")),
                "user_avatar", root + "files/avatar_default.png", "user_email", "", "user_sign", "", "user_occu", "", "is_can_check", false, "created_at", now()));
    }

    private boolean useCode(String mobile, int type, String code) {
        JSONObject s = null;
        for (JSONObject x : where("sms", x -> x.getString("mobile").equals(mobile) && x.getIntValue("type") == type && !x.getBooleanValue("used"))) s = x;
        if (s == null || code.isEmpty() || !s.getString("code").equals(code)) return false;
        s.put("used", true);
        return true;
    }

    private Object failed(String key, String msg) {
        int f = fails.merge(key, 1, Integer::sum);
        return f > 3 ? env(12, "登录失败次数过多，请完成验证后重试", null) : env(1, msg, null);
    }

    private JSONObject peer(String name) {
        JSONObject p = find("users", "display_name", name);
        return p != null ? p : find("users", "user_phone", name);
    }

    private boolean between(JSONObject m, Object a, Object b) {
        return same(m.get("from"), a) && same(m.get("to"), b) || same(m.get("from"), b) && same(m.get("to"), a);
    }

    private JSONObject order(Req r, Object uid) {
        JSONObject od = byId("orders", r.param("id"));
        return od != null && same(od.get("user_id"), uid) ? od : null;
    }

    private List<JSONObject> events(String kind) {
        return where("events", e -> kind.equals(e.getString("kind")));
    }

    private String[] status(JSONObject e) {
        String now = now();
        if (now.compareTo(e.getString("stime")) < 0) return new String[]{"will", "报名中"};
        if (now.compareTo(e.getString("etime")) < 0) return new String[]{"ing", "进行中"};
        return new String[]{"completed", "已结束"};
    }

    private String statusText(int s) {
        return s == 11 ? "待支付" : s == 14 ? "待审核" : s == 16 ? "已生效" : "已取消";
    }

    private String kindName(JSONObject e) {
        JSONObject c = find("event_categories", "id", e.get("category_id"));
        return "fenghui".equals(e.getString("kind")) ? "峰会" : c == null ? "活动" : c.getString("name");
    }

    private String cityName(JSONObject e) {
        JSONObject c = byId("event_cities", e.get("city_id"));
        return c == null ? "" : c.getString("name");
    }

    private String pageUrl(JSONObject e) {
        return root + "pages/activity/" + e.get("id");
    }

    private JSONObject cityOf(Req r) {
        JSONObject c = byId("policy_cities", r.param("city_id"));
        return c == null ? byId("policy_cities", "1") : c;
    }

    private boolean match(Req r, JSONObject p, String... keys) {
        for (String k : keys) if (!r.param(k).isEmpty() && !r.param(k).equals(p.getString(k))) return false;
        return true;
    }

    private int marked(String table, JSONObject p, Object uid) {
        return uid != null && !where(table, l -> same(l.get("post_id"), p.get("id")) && same(l.get("user_id"), uid)).isEmpty() ? 1 : 0;
    }

    private int count(String table, JSONObject p) {
        return where(table, l -> same(l.get("post_id"), p.get("id"))).size();
    }

    // store and utilities

    private List<JSONObject> rows(String name) {
        List<JSONObject> l = db.get(name);
        if (l == null) {
            l = new ArrayList<>();
            JSONArray a = seed.getJSONArray(name);
            if (a != null) for (Object x : a) l.add((JSONObject) x);
            db.put(name, l);
        }
        return l;
    }

    private JSONObject add(String table, JSONObject x) {
        rows(table).add(x);
        return x;
    }

    private int nextId(String table) {
        int max = 0;
        for (JSONObject x : rows(table)) max = Math.max(max, x.getIntValue("id"));
        return max + 1;
    }

    private List<JSONObject> where(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : rows(table)) if (f.test(x)) l.add(x);
        return l;
    }

    private JSONObject find(String table, String key, Object v) {
        return first(where(table, x -> same(x.get(key), v)));
    }

    private JSONObject byId(String table, Object id) {
        return find(table, "id", id);
    }

    private static JSONObject first(List<JSONObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static boolean has(JSONObject p, String key, String v) {
        if (v.isEmpty()) return true;
        JSONArray a = p.getJSONArray(key);
        if (a != null) for (Object x : a) if (same(x, v)) return true;
        return false;
    }

    private JSONArray page(List<JSONObject> l, Req r, String timeKey, Function<JSONObject, Object> f) {
        int pg = Math.max(1, r.intParam("page"));
        long st;
        try {
            st = Long.parseLong(r.param("starttime"));
        } catch (NumberFormatException e) {
            st = 0;
        }
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject x : l) if (pg == 1 || st <= 0 || timeKey == null || parse(x.getString(timeKey)) / 1000 <= st) in.add(x);
        return map(in.subList(Math.min(in.size(), (pg - 1) * PAGE), Math.min(in.size(), pg * PAGE)), f);
    }

    private static void desc(List<JSONObject> l, String key) {
        Collections.reverse(l); // same-second records: the later one first
        l.sort((a, b) -> b.getString(key).compareTo(a.getString(key)));
    }

    private static <T> List<T> top(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    private static JSONArray map(List<JSONObject> l, Function<JSONObject, Object> f) {
        JSONArray a = new JSONArray();
        for (JSONObject x : l) a.add(f.apply(x));
        return a;
    }

    private static JSONObject copy(JSONObject x) {
        return new JSONObject(new LinkedHashMap<>(x));
    }

    private static JSONObject pick(JSONObject x, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, x.get(k));
        return o;
    }

    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject env(int code, String message, Object data) {
        return json("code", code, "message", message, "data", data, "request_time", String.valueOf(ms() / 1000));
    }

    private static JSONObject ok(Object data) {
        return env(0, "", data);
    }

    private static JSONObject done(String message) {
        return env(0, message, null);
    }

    private static JSONObject err(String message) {
        return env(1, message, null);
    }

    private List<JSONObject> mine(String table, Object uid) {
        return where(table, x -> same(x.get("user_id"), uid));
    }

    private static JSONObject nologin() {
        return env(2, "Token已失效，请重新登录", null);
    }

    private String hex() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static long ms() {
        return Instant.now().toEpochMilli();
    }

    private static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String now() {
        return fmt(ms());
    }

    private static long parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String ago(String date) {
        long s = (ms() - parse(date)) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 30 * 86400) return s / 86400 + "天前";
        return date.substring(0, 10);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) b.write(buf, 0, k);
        return b.toByteArray();
    }
}
