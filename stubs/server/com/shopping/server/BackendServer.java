package com.shopping.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The backend replacement (not the real server): a small in-memory HTTP server on 127.0.0.1 that
 * takes the app's form posts at the paths of ConstantUrl and answers {"code","msg","data"} with a
 * string code: "200" success, "300" empty list or page, "400" refused with a message. Its state
 * starts from seed.json and lives in memory; each area of the app has its own file of handlers
 * (Accounts here, then CatalogApi, ShopApi, MineApi, CompanyApi), registered in start().
 * <p>
 * For tests: {@link #lastSmsCode(String)}, {@link #user(String)} (an account by phone) and the
 * public state of the area files, reached through {@link #area(Class)}.
 */
public final class BackendServer {

    /** A request handler: returns the envelope to send. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** Thrown by handlers to refuse with "400" and a message. */
    public static final class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** An account. */
    public static final class User {
        public final String uid;
        public final String phone;
        public String password;
        public String token;
        public String nickname;
        public String avatar = "";
        /** "0" not a company, "2" asked and under review, "1" a company */
        public String isCompany = "0";
        public final JsonObject extra = new JsonObject();

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    /** One request: its form fields and uploaded files. */
    public final class Request {
        public final Map<String, String> form;
        public final Map<String, byte[]> files;

        Request(Map<String, String> form, Map<String, byte[]> files) {
            this.form = form;
            this.files = files;
        }

        public String param(String name) {
            String value = form.get(name);
            return value == null ? "" : value.trim();
        }

        /** A field that must be there. */
        public String need(String name) {
            String value = param(name);
            if (value.isEmpty()) {
                throw new Refused("缺少参数" + name);
            }
            return value;
        }

        public int page() {
            return number(param("page"), 1);
        }

        /** The logged-in user named by uid and token. */
        public User user() {
            User user = usersByUid.get(param("uid"));
            if (user == null || user.token == null || !user.token.equals(param("token"))) {
                throw new Refused("请先登录");
            }
            return user;
        }
    }

    /** Every image URL answers this: a small solid grey square. */
    private static final byte[] PLACEHOLDER_PNG = placeholder();

    private static byte[] placeholder() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xB0B0B0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    final JsonObject seed;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    final Map<String, User> usersByUid = new ConcurrentHashMap<>();
    final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded images (the avatars) by their "/img/..." path; other image paths get the placeholder. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextUid = 1;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port, seeded from /seed.json on the classpath. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.registerAccounts();
        for (Function<BackendServer, Object> area : AREAS) {
            Object api = area.apply(server);
            server.areas.put(api.getClass(), api);
        }
        server.http.start();
        System.out.println("backend replacement on " + server.baseUrl());
        return server;
    }

    /** The area files: each constructor registers its routes. */
    private static final List<Function<BackendServer, Object>> AREAS =
            List.of(CatalogApi::new, ShopApi::new, MineApi::new, CompanyApi::new);

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public User user(String phone) {
        return usersByPhone.get(phone);
    }

    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** An image on this server: paths "/img/..." in answers are sent as full URLs. */
    public static String image(String name) {
        return "/img/" + name + ".png";
    }

    // ---- envelopes ----

    public static JsonObject ok(Object data) {
        return envelope("200", "操作成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        return envelope("200", msg, data);
    }

    public static JsonObject empty(String msg) {
        return envelope("300", msg, null);
    }

    public static JsonObject envelope(String code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        }
        return out;
    }

    /**
     * One page of a list: data {list, page, count} with page and count as strings, "300" when
     * the page is empty.
     */
    public static JsonObject page(Request request, List<? extends JsonElement> all, int size, JsonObject data) {
        int page = request.page();
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        if (list.size() == 0) {
            return empty("暂无数据");
        }
        data.add("list", list);
        data.addProperty("page", String.valueOf(page));
        data.addProperty("count", String.valueOf(pages));
        return ok(data);
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- accounts ----

    private void registerAccounts() {
        route("/api/publics/globalParam.html", r -> ok(seed.get("global")));
        route("/api/publics/start_adv.html", r -> ok(seed.get("start_adv")));
        route("/api/publics/sendMsg.html", r -> {
            String phone = r.need("phone");
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        route("/api/publics/register.html", r -> {
            String phone = r.need("phone");
            checkSms(phone, r.need("code"));
            if (usersByPhone.containsKey(phone)) {
                throw new Refused("该手机号已注册");
            }
            addUser(phone, r.need("password"));
            return ok("注册成功", null);
        });
        route("/api/publics/changePwd.html", r -> {
            String phone = r.need("phone");
            checkSms(phone, r.need("code"));
            User user = usersByPhone.get(phone);
            if (user == null) {
                throw new Refused("该手机号未注册");
            }
            user.password = r.need("password");
            user.token = null;
            return ok("密码已重置", null);
        });
        route("/api/publics/login.html", r -> {
            if (!r.param("old").isEmpty()) {
                // the password change screen posts uid, token, old and password here
                User user = r.user();
                if (!user.password.equals(r.param("old"))) {
                    throw new Refused("原密码错误");
                }
                user.password = r.need("password");
                return ok("密码修改成功", null);
            }
            User user = usersByPhone.get(r.need("phone"));
            if (user == null || !user.password.equals(r.need("password"))) {
                throw new Refused("手机号或密码错误");
            }
            user.token = UUID.randomUUID().toString().replace("-", "");
            return ok("登录成功", profile(user));
        });
        route("/api/mine/my.html", r -> ok(profile(r.user())));
        route("/api/mine/center.html", r -> {
            User user = r.user();
            if (!r.param("nickname").isEmpty()) {
                user.nickname = r.param("nickname");
            }
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                user.avatar = image("avatar_" + user.uid + "_" + file.getKey() + "_" + uploads.size());
                uploads.put(user.avatar, file.getValue());
            }
            return ok("修改成功", profile(user));
        });
    }

    private void checkSms(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) {
            throw new Refused("验证码错误");
        }
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User(String.valueOf(nextUid++), phone, password);
        usersByUid.put(user.uid, user);
        usersByPhone.put(phone, user);
        return user;
    }

    /** The profile that login and my.html answer; areas add their fields through User.extra. */
    JsonObject profile(User user) {
        JsonObject data = user.extra.deepCopy();
        data.addProperty("uid", user.uid);
        data.addProperty("token", user.token);
        data.addProperty("mobile", user.phone);
        data.addProperty("nickname", user.nickname);
        data.addProperty("headpic", user.avatar);
        data.addProperty("username", user.phone);
        data.addProperty("is_company", user.isCompany);
        for (ProfilePart part : profileParts) {
            part.fill(user, data);
        }
        return data;
    }

    /** Areas add their figures (balance, badges, ...) to the profile. */
    public interface ProfilePart {
        void fill(User user, JsonObject data);
    }

    final List<ProfilePart> profileParts = new ArrayList<>();

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/img/")) {
                body = uploads.getOrDefault(path, PLACEHOLDER_PNG);
                type = "image/png";
            } else if (path.endsWith("agreement.html")) {
                body = "<html><body><h3>用户协议</h3></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Handler handler = routes.get(path);
                JsonObject answer;
                if (handler == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                Map<String, String> form = new LinkedHashMap<>();
                Map<String, byte[]> files = new LinkedHashMap<>();
                readForm(exchange, form, files);
                try {
                    synchronized (this) {
                        answer = handler.handle(new Request(form, files));
                    }
                } catch (Refused refused) {
                    answer = envelope("400", refused.getMessage(), null);
                }
                body = answer.toString().replace("\"/img/", "\"" + baseUrl() + "/img/").getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = envelope("400", "服务器错误: " + e, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readForm(HttpExchange exchange, Map<String, String> form, Map<String, byte[]> files)
            throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, form);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, form, files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to form, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
