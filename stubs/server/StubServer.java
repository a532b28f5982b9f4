// Stands in for the app's own server (paths in app.presenter.ApiUrlPath, calls in
// app.presenter.IDorroRioApi), which can't be had here. It runs in memory on the JDK's
// com.sun.net.httpserver, on 127.0.0.1 with an ephemeral port, and answers in the shape
// RequestApi reads: {"status":"200","message":...,"data":...}, or another status and a message.
// Every answer is computed from what the app sent before, from the seed data below (products,
// pay types, news, config, device makers), or from a test's own call. A user it registers is a
// trial user; no request makes a user or an order paid: only markPaid / makeUserPaid do.
//
// Use: ApiConfig.instance.apiHttpsHost = StubServer.start() before ApiManager.init (the
// agreement's initAfterAgreement runs it).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Records.Comment;
import stubs.server.Records.Device;
import stubs.server.Records.History;
import stubs.server.Records.Notice;
import stubs.server.Records.Order;
import stubs.server.Records.PayType;
import stubs.server.Records.Product;
import stubs.server.Records.Request;
import stubs.server.Records.StoredFile;
import stubs.server.Records.Topic;
import stubs.server.Records.User;
import stubs.server.Records.Vendor;

public final class StubServer {

    /** An 8x8 blue PNG: the seed pictures (news, logos, welcome images). */
    private static final byte[] SEED_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNgLP2JFTEMLQkAm9VbwbwUjOAAAAAASUVORK5CYII=");

    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static String baseUrl;
    private static long lastId;

    private static final List<User> users = new ArrayList<>();
    private static final List<History> histories = new ArrayList<>();
    private static final List<Device> devices = new ArrayList<>();
    private static final List<Order> orders = new ArrayList<>();
    private static final List<Topic> topics = new ArrayList<>();
    private static final List<Comment> comments = new ArrayList<>();
    private static final List<Notice> notices = new ArrayList<>();
    private static final List<StoredFile> files = new ArrayList<>();
    private static final List<Request> requests = new ArrayList<>();
    /** Names the user gave a device (renames), by user id + device key, used by later saves. */
    private static final Map<String, String> aliases = new HashMap<>();
    private static final List<Vendor> vendors = new ArrayList<>();
    private static final List<Product> products = new ArrayList<>();
    private static final List<PayType> payTypes = new ArrayList<>();
    private static final List<Map<String, Object>> news = new ArrayList<>();
    private static final Map<String, Object> config = new LinkedHashMap<>();

    private StubServer() {
    }

    // ------------------------------------------------------------------ lifecycle and test hooks

    /**
     * Starts the server once (later calls return the same address) on 127.0.0.1 with a free port
     * and returns its base URL, e.g. "http://127.0.0.1:40123", for ApiConfig.apiHttpsHost.
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", StubServer::handle);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // server never keeps a test or run JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            reset();
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets everything the app sent and puts the seed data back. */
    public static synchronized void reset() {
        users.clear();
        histories.clear();
        devices.clear();
        orders.clear();
        topics.clear();
        comments.clear();
        notices.clear();
        files.clear();
        requests.clear();
        aliases.clear();
        seed();
    }

    /** Marks an order paid and makes its user a member of the order's product. */
    public static synchronized void markPaid(String orderId) {
        Order order = find(orders, o -> o.id.equals(orderId));
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.orderStatus = "ACCOUNTPAID";
        Product product = find(products, p -> p.id.equals(order.productId));
        long until = product.days == 0 ? 0 : System.currentTimeMillis() + product.days * 86_400_000L;
        makeUserPaid(order.userId, product.vipType, until);
    }

    /** Makes a user a life-long member. */
    public static void makeUserPaid(String userId) {
        makeUserPaid(userId, "LIFETIME", 0);
    }

    /** vipType: "MONTH", "YEAR" or "LIFETIME"; expiredTime in milliseconds. */
    public static synchronized void makeUserPaid(String userId, String vipType, long expiredTime) {
        User user = find(users, u -> u.id.equals(userId));
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        user.vipType = vipType;
        user.expiredTime = String.valueOf(expiredTime);
    }

    /** A topic by another user (created here), as if published from another phone; returns its id. */
    public static synchronized String addTopicAs(String nickname, String content, String... imgs) {
        return addTopicOf(otherUser(nickname).id, content, imgs);
    }

    /** A topic of a registered user (e.g. the app's), so others' comments give that user notices. */
    public static synchronized String addTopicOf(String userId, String content, String... imgs) {
        Topic topic = new Topic();
        topic.id = nextId();
        topic.userId = userId;
        topic.content = content;
        topic.imgs.addAll(Arrays.asList(imgs));
        topic.inTimeStr = nowSeconds();
        topics.add(topic);
        return topic.id;
    }

    /** A comment by another user (created here); the topic's owner gets a notice. Returns its id. */
    public static synchronized String commentAs(String nickname, String topicId, String content) {
        return addComment(otherUser(nickname), find(topics, t -> t.id.equals(topicId)), content).id;
    }

    /** Maker data for MACs starting with macPrefix ("aa:bb:cc"). */
    public static synchronized void addVendor(String macPrefix, String name, String address,
                                              String website, boolean camera, String... products) {
        Vendor vendor = new Vendor();
        vendor.macPrefix = macPrefix.toLowerCase(Locale.ROOT);
        vendor.name = name;
        vendor.address = address;
        vendor.website = website;
        vendor.logoUrl = baseUrl + "/files/seed/vendor.png";
        vendor.camera = camera;
        vendor.products.addAll(Arrays.asList(products));
        vendors.add(0, vendor);
    }

    /** Changes one value of config/info (recommendUrl, protocolUrl, privacyUrl, forumServiceUrl,
     * mainSwitch, landingLink, mainImgLink). */
    public static synchronized void setConfig(String key, Object value) {
        config.put(key, value);
    }

    /** How many requests reached this path (e.g. "/api/front/config/saveJgToken"). */
    public static synchronized int requestCount(String path) {
        int n = 0;
        for (Request r : requests) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** The requests the server got, oldest first. */
    public static synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public static synchronized List<History> histories() {
        return new ArrayList<>(histories);
    }

    public static synchronized List<Device> devices() {
        return new ArrayList<>(devices);
    }

    public static synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public static synchronized List<Topic> topics() {
        return new ArrayList<>(topics);
    }

    public static synchronized List<Comment> comments() {
        return new ArrayList<>(comments);
    }

    public static synchronized List<Notice> notices() {
        return new ArrayList<>(notices);
    }

    public static synchronized List<StoredFile> files() {
        return new ArrayList<>(files);
    }

    // ------------------------------------------------------------------ seed data

    private static void seed() {
        lastId = 10000;
        vendors.clear();
        addVendor("c0:56:e3", "海康威视", "浙江省杭州市滨江区阡陌路555号", "https://www.hikvision.com", true,
                "网络摄相机", "硬盘录像机");
        vendors.get(0).businessUrl = "https://www.hikvision.com/cn/about-us";
        vendors.get(0).brandAddress = "No.555 Qianmo Road, Binjiang District, Hangzhou";
        addVendor("28:6c:07", "小米通讯技术有限公司", "北京市海淀区西二旗中路33号", "https://www.mi.com", false,
                "手机", "路由器", "智能家居");

        products.clear();
        products.add(product("1", "com.dorrorio.www.month", "月度会员", "/月", "¥", "12", "", "MONTH", 31));
        products.add(product("2", "com.dorrorio.www.year", "年度会员", "/年", "¥", "98", "省46元", "YEAR", 366));
        products.add(product("3", "com.dorrorio.www.lifetime", "终身会员", "", "¥", "198", "限时优惠", "LIFETIME", 0));

        payTypes.clear();
        payTypes.add(payType("1", "ALIPAY", "支付宝"));
        payTypes.add(payType("2", "WXPAY", "微信支付"));

        news.clear();
        news.add(article("1", "家里的Wi-Fi被蹭了怎么办？三步查出陌生设备", "安全头条", "1024"));
        news.add(article("2", "酒店房间里的针孔摄像头，用手机就能发现", "科技日报", "2048"));
        news.add(article("3", "路由器后台怎么进？拉黑可疑设备的方法", "网络课堂", "512"));

        config.clear();
        config.put("recommendUrl", baseUrl + "/pages/more.html");
        config.put("protocolUrl", baseUrl + "/pages/users.html");
        config.put("privacyUrl", baseUrl + "/pages/privacy.html");
        config.put("forumServiceUrl", baseUrl + "/pages/forum.html");
        config.put("mainSwitch", 1);
        config.put("mainImgLink", new ArrayList<>(Arrays.asList(
                baseUrl + "/files/seed/welcome1.png", baseUrl + "/files/seed/welcome2.png")));
        List<Map<String, Object>> landing = new ArrayList<>();
        for (Map<String, Object> item : news) {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("title", item.get("newsTitle"));
            link.put("newsUrl", item.get("newsLink"));
            link.put("source", item.get("newsSource"));
            landing.add(link);
        }
        config.put("landingLink", landing);
    }

    private static Product product(String id, String code, String name, String desc, String currency,
                                   String price, String discount, String vipType, int days) {
        Product p = new Product();
        p.id = id;
        p.productCode = code;
        p.productName = name;
        p.productDesc = desc;
        p.currency = currency;
        p.price = price;
        p.discount = discount;
        p.vipType = vipType;
        p.days = days;
        return p;
    }

    private static PayType payType(String id, String code, String name) {
        PayType p = new PayType();
        p.id = id;
        p.code = code;
        p.name = name;
        p.logo = baseUrl + "/files/seed/" + code.toLowerCase(Locale.ROOT) + ".png";
        return p;
    }

    private static Map<String, Object> article(String id, String title, String source, String reads) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newsTitle", title);
        m.put("newsSource", source);
        m.put("readCount", reads);
        m.put("newsImgLink", baseUrl + "/files/seed/news" + id + ".png");
        m.put("newsLink", baseUrl + "/pages/news" + id + ".html");
        return m;
    }

    // ------------------------------------------------------------------ HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/pages/")) {
                serveStatic(ex, path);
                return;
            }
            Request req = new Request();
            req.method = ex.getRequestMethod();
            req.path = path;
            req.params = new LinkedHashMap<>();
            req.headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            List<StoredFile> parts = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), req.params, parts);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            req.params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
            Object[] answer;
            synchronized (StubServer.class) {
                requests.add(req);
                answer = route(req, parts);
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=UTF-8",
                        envelope("404", "no such path: " + path, null));
            } else {
                send(ex, 200, "application/json;charset=UTF-8",
                        envelope((String) answer[0], (String) answer[1], answer[2]));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=UTF-8", envelope("500", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(String status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/pages/")) {
            String name = path.substring("/pages/".length());
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>"
                    + name + "</h3><p>StreamX</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] seg = path.split("/");
        if (seg.length >= 4 && seg[2].equals("seed")) {
            send(ex, 200, "image/png", SEED_PNG);
            return;
        }
        StoredFile file;
        synchronized (StubServer.class) {
            file = seg.length >= 3 ? find(files, f -> f.id.equals(seg[2])) : null;
        }
        if (file == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    // ------------------------------------------------------------------ the endpoints

    private static Object[] ok(Object data) {
        return new Object[]{"200", "success", data};
    }

    private static Object[] fail(String status, String message) {
        return new Object[]{status, message, null};
    }

    /** Returns {status, message, data}, or null for a path the app's server does not have. */
    private static Object[] route(Request r, List<StoredFile> parts) {
        String path = r.path;
        Map<String, String> p = r.params;
        switch (path) {
            case "/registerByDevice":
                return ok(register(header(r, "device_id")));
            case "/api/front/config/info":
                return ok(config);
            case "/api/front/newsArticle":
                return ok(news);
            case "/api/front/products":
                return ok(products);
            case "/api/front/paymentWay":
                return ok(payTypes);
            default:
                break;
        }
        if (!path.startsWith("/api/front/")) {
            return null;
        }
        User me = currentUser(r);
        if (me == null) {
            return fail("4001", "用户未登录");
        }
        if (path.startsWith("/api/front/user/") && !path.equals("/api/front/user/upNickname")
                && !path.equals("/api/front/user/upAvatar")) {
            String id = path.substring("/api/front/user/".length());
            User user = id.isEmpty() ? me : find(users, u -> u.id.equals(id));
            return user == null ? fail("404", "用户不存在") : ok(user);
        }
        switch (path) {
            case "/api/front/user/upNickname": {
                String name = p.getOrDefault("nickname", "").trim();
                if (name.isEmpty()) {
                    return fail("400", "昵称不能为空");
                }
                me.nickname = name;
                return ok(true);
            }
            case "/api/front/user/upAvatar":
                if (p.getOrDefault("avatar", "").isEmpty()) {
                    return fail("400", "头像不能为空");
                }
                me.avatar = p.get("avatar");
                return ok(true);
            case "/api/front/config/saveJgToken":
                me.jgToken = p.getOrDefault("jgToken", "");
                return ok(true);
            case "/api/front/storage/upPictures":
                return upload(parts);
            case "/api/front/notices/total": {
                int count = 0;
                for (Notice n : notices) {
                    if (n.userId.equals(me.id) && !n.read) {
                        count++;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("count", count);
                return ok(m);
            }
            case "/api/front/notices":
                return ok(page(noticesOf(me), p));
            case "/api/front/notices/read":
                for (Notice n : notices) {
                    if (n.userId.equals(me.id)) {
                        n.read = true;
                    }
                }
                return ok(true);
            case "/api/front/netscanHistory/save":
                return ok(saveHistory(me, p));
            case "/api/front/netscanDevice/save":
                return ok(saveDevice(me, p));
            case "/api/front/netscanDevice/detail": {
                Device d = find(devices, x -> x.id.equals(p.get("id")) && x.userId.equals(me.id));
                return d == null ? fail("404", "设备不存在") : ok(d);
            }
            case "/api/front/netscanDevice/updateName":
                return rename(me, p);
            case "/api/front/netscanDevice": {
                List<Device> list = new ArrayList<>();
                for (Device d : devices) {
                    if (d.userId.equals(me.id) && d.netId.equals(p.get("netId"))) {
                        list.add(d);
                    }
                }
                return ok(list);
            }
            case "/api/front/netscanHistory": {
                List<History> list = new ArrayList<>();
                for (History h : histories) {
                    if (h.userId.equals(me.id)) {
                        list.add(0, h);
                    }
                }
                return ok(list);
            }
            case "/api/front/prodOrder/saveThirdOrder":
                return createOrder(me, p);
            case "/api/front/prodOrder/getResult": {
                Order o = find(orders, x -> x.id.equals(p.get("orderId")) && x.userId.equals(me.id));
                return o == null ? fail("404", "订单不存在") : ok("ACCOUNTPAID".equals(o.orderStatus));
            }
            case "/api/front/prodOrder/listByUserId": {
                String userId = p.getOrDefault("userId", "").isEmpty() ? me.id : p.get("userId");
                List<Order> list = new ArrayList<>();
                for (Order o : orders) {
                    if (o.userId.equals(userId)) {
                        list.add(0, o);
                    }
                }
                return ok(page(list, p));
            }
            case "/api/front/topic":
                return publish(me, p);
            case "/api/front/topic/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Topic t : topics) {
                    if (!t.deleted && !t.hiddenFor.contains(me.id)) {
                        list.add(0, topicView(t));
                    }
                }
                return ok(page(list, p));
            }
            case "/api/front/topic/detail": {
                Topic t = liveTopic(p.get("id"));
                if (t == null) {
                    return fail("404", "话题不存在");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.topicId.equals(t.id)) {
                        list.add(commentView(c));
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("topic", topicView(t));
                m.put("comments", list);
                return ok(m);
            }
            case "/api/front/topic/delete": {
                Topic t = liveTopic(p.get("id"));
                if (t == null) {
                    return fail("404", "话题不存在");
                }
                if (!t.userId.equals(me.id)) {
                    return fail("403", "只能删除自己的话题");
                }
                t.deleted = true;
                return ok(true);
            }
            case "/api/front/topicUserOpt/report":
            case "/api/front/topicUserOpt": {
                Topic t = liveTopic(p.get("topicId"));
                if (t == null) {
                    return fail("404", "话题不存在");
                }
                String opt = path.endsWith("/report") ? "REPORT" : p.getOrDefault("optType", "");
                t.opts.add(me.id + ":" + opt);
                if (opt.equals("REPORT")) {
                    t.reportedBy.add(me.id);
                }
                if (opt.equals("REPORT") || opt.equals("UNLIKE")) {
                    t.hiddenFor.add(me.id);
                }
                return ok(true);
            }
            case "/api/front/comment": {
                Topic t = liveTopic(p.get("topicId"));
                if (t == null) {
                    return fail("404", "话题不存在");
                }
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail("400", "评论内容不能为空");
                }
                return ok(commentView(addComment(me, t, p.get("content"))));
            }
            case "/api/front/comment/delete": {
                Comment c = find(comments, x -> x.id.equals(p.get("id")));
                if (c == null) {
                    return fail("404", "评论不存在");
                }
                if (!c.userId.equals(me.id)) {
                    return fail("403", "只能删除自己的评论");
                }
                comments.remove(c);
                return ok(true);
            }
            default:
                return null;
        }
    }

    /** The user of the user_id header, or else the one registered by the device_id header. */
    private static User currentUser(Request r) {
        String userId = header(r, "user_id");
        if (!userId.isEmpty()) {
            return find(users, u -> u.id.equals(userId));
        }
        String deviceId = header(r, "device_id");
        return find(users, u -> u.deviceId.equals(deviceId));
    }

    private static String header(Request r, String name) {
        String v = r.headers.get(name);
        return v == null ? "" : v;
    }

    /** One user per device: a device registering again gets its user back. */
    private static User register(String deviceId) {
        User user = find(users, u -> u.deviceId.equals(deviceId));
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.deviceId = deviceId;
            user.nickname = "用户" + user.id;
            users.add(user);
        }
        return user;
    }

    private static User otherUser(String nickname) {
        User user = find(users, u -> u.nickname.equals(nickname) && u.deviceId.startsWith("other-"));
        if (user == null) {
            user = register("other-" + nextId());
            user.nickname = nickname;
        }
        return user;
    }

    private static Object[] upload(List<StoredFile> parts) {
        if (parts.isEmpty()) {
            return fail("400", "请选择文件");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StoredFile f : parts) {
            f.id = nextId();
            f.src = baseUrl + "/files/" + f.id + "/" + encode(f.name);
            files.add(f);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("src", f.src);
            list.add(m);
        }
        return ok(list);
    }

    private static Map<String, Object> saveHistory(User me, Map<String, String> p) {
        History h = new History();
        h.id = nextId();
        h.userId = me.id;
        h.netName = p.get("netName");
        h.carrierName = p.get("carrierName");
        h.ipAddress = p.get("ipAddress");
        h.routerMacAddress = p.get("routerMacAddress");
        h.mobileCountryCode = p.get("mobileCountryCode");
        h.mobileNetworkCode = p.get("mobileNetworkCode");
        h.isoCountryCode = p.get("isoCountryCode");
        h.subnetMark = p.get("subnetMark");
        h.latitude = p.get("latitude");
        h.longitude = p.get("longitude");
        h.scanTimeStr = String.valueOf(nowSeconds());
        histories.add(h);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("netId", h.id);
        return m;
    }

    private static Device saveDevice(User me, Map<String, String> p) {
        Device d = new Device();
        d.id = nextId();
        d.userId = me.id;
        d.netId = p.getOrDefault("netId", "");
        d.deviceName = p.get("deviceName");
        d.macAddress = p.getOrDefault("macAddress", "").toLowerCase(Locale.ROOT);
        d.ipAddress = p.get("ipAddress");
        d.deviceType = p.get("deviceType");
        d.ifMime = Boolean.parseBoolean(p.get("ifMime"));
        d.isLocalDevice = Boolean.parseBoolean(p.get("isLocalDevice"));
        d.brandName = p.getOrDefault("brandName", "");
        d.isCamera = Boolean.parseBoolean(p.get("isCamera"));
        // The first time this user's scans saw the same device (by MAC, or by IP without one).
        String key = deviceKey(me.id, d.macAddress, d.ipAddress);
        long first = nowSeconds();
        for (Device old : devices) {
            if (deviceKey(old.userId, old.macAddress, old.ipAddress).equals(key)) {
                first = Math.min(first, Long.parseLong(old.inTimeStr));
                d.ifMime |= old.ifMime;
            }
        }
        d.inTimeStr = String.valueOf(first);
        d.aliasName = aliases.get(key);
        Vendor vendor = d.macAddress.length() >= 8 ? find(vendors, v -> d.macAddress.startsWith(v.macPrefix)) : null;
        if (vendor != null) {
            d.chineseOrganizationName = vendor.name;
            d.chineseAddress = vendor.address;
            d.companyWebsite = vendor.website;
            d.businessUrl = vendor.businessUrl;
            d.brandAddress = vendor.brandAddress;
            d.deviceImgUrl = vendor.logoUrl;
            d.mainProduct = new ArrayList<>(vendor.products);
            d.isCamera |= vendor.camera;
            if (d.brandName == null || d.brandName.isEmpty()) {
                d.brandName = vendor.name;
            }
            d.suspectedName = vendor.name + (vendor.camera ? "摄像头" : "设备");
        }
        devices.add(d);
        History h = find(histories, x -> x.id.equals(d.netId));
        if (h != null) {
            h.deviceCount++;
        }
        return d;
    }

    private static Object[] rename(User me, Map<String, String> p) {
        Device d = find(devices, x -> x.id.equals(p.get("id")) && x.userId.equals(me.id));
        if (d == null) {
            return fail("404", "设备不存在");
        }
        String name = p.getOrDefault("aliasName", "").trim();
        d.aliasName = name;
        d.ifMime = true;
        aliases.put(deviceKey(me.id, d.macAddress, d.ipAddress), name);
        return ok(true);
    }

    private static Object[] createOrder(User me, Map<String, String> p) {
        String productId = p.getOrDefault("productId", "");
        Product product = find(products, x -> x.id.equals(productId) || x.productCode.equals(productId));
        if (product == null) {
            return fail("400", "商品不存在");
        }
        String way = p.getOrDefault("paymentWay", "");
        PayType payType = find(payTypes, x -> x.id.equals(way) || x.code.equalsIgnoreCase(way));
        if (payType == null) {
            return fail("400", "不支持的支付方式");
        }
        Order o = new Order();
        o.id = nextId();
        o.userId = me.id;
        o.productId = product.id;
        o.productName = product.productName;
        o.productDesc = product.productDesc;
        o.price = product.price;
        o.paymentWay = payType.code;
        o.paymentWayLogo = payType.logo;
        // Whatever status the app sends, a new order waits for its payment.
        o.orderStatus = "WAITPAY";
        o.createdTime = nowSeconds();
        if (payType.code.equals("ALIPAY")) {
            o.payInfo = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.id
                    + "&total_amount=" + o.price + "&subject=" + encode(o.productName);
        } else {
            o.appId = "";
            o.partnerId = "stub";
            o.prepayId = "wx" + o.id;
            o.nonceStr = "n" + o.id;
            o.timeStamp = String.valueOf(o.createdTime);
            o.packageValue = "Sign=WXPay";
            o.sign = "stub";
        }
        orders.add(o);
        return ok(o);
    }

    private static Object[] publish(User me, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        List<String> imgs = new ArrayList<>();
        String imgsJson = p.getOrDefault("imgs", "");
        if (!imgsJson.isEmpty()) {
            imgs = GSON.fromJson(imgsJson, new TypeToken<List<String>>() { }.getType());
        }
        if (content.isEmpty() && imgs.isEmpty()) {
            return fail("400", "内容不能为空");
        }
        Topic t = new Topic();
        t.id = nextId();
        t.userId = me.id;
        t.content = content;
        t.imgs.addAll(imgs);
        t.inTimeStr = nowSeconds();
        topics.add(t);
        return ok(topicView(t));
    }

    private static Comment addComment(User from, Topic topic, String content) {
        Comment c = new Comment();
        c.id = nextId();
        c.topicId = topic.id;
        c.userId = from.id;
        c.content = content;
        c.inTimeStr = nowSeconds();
        comments.add(c);
        if (!topic.userId.equals(from.id)) {
            Notice n = new Notice();
            n.id = nextId();
            n.userId = topic.userId;
            n.fromUserId = from.id;
            n.topicId = topic.id;
            n.commentContent = content;
            n.createdTimeStr = String.valueOf(c.inTimeStr);
            notices.add(n);
        }
        return c;
    }

    private static List<Map<String, Object>> noticesOf(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Notice n : notices) {
            if (!n.userId.equals(me.id)) {
                continue;
            }
            User from = find(users, u -> u.id.equals(n.fromUserId));
            Topic t = find(topics, x -> x.id.equals(n.topicId));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("nickname", from.nickname);
            m.put("avatar", from.avatar);
            m.put("commentContent", n.commentContent);
            m.put("createdTimeStr", n.createdTimeStr);
            m.put("topicId", n.topicId);
            m.put("imgs", t.imgs);
            m.put("read", n.read);
            list.add(0, m);
        }
        return list;
    }

    private static Topic liveTopic(String id) {
        return find(topics, t -> t.id.equals(id) && !t.deleted);
    }

    private static Map<String, Object> topicView(Topic t) {
        User user = find(users, u -> u.id.equals(t.userId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("userId", t.userId);
        m.put("nickname", user.nickname);
        m.put("avatar", user.avatar);
        m.put("content", t.content);
        m.put("imgs", t.imgs);
        m.put("inTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t.inTimeStr * 1000)));
        m.put("inTimeStr", t.inTimeStr);
        return m;
    }

    private static Map<String, Object> commentView(Comment c) {
        User user = find(users, u -> u.id.equals(c.userId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userId", c.userId);
        m.put("nickname", user.nickname);
        m.put("avatar", user.avatar);
        m.put("content", c.content);
        m.put("inTimeStr", c.inTimeStr);
        return m;
    }

    /** {records, total} of one page: current counts from 1, size defaults to 10. */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int current = Math.max(1, parseInt(p.get("current"), 1));
        int size = Math.max(1, parseInt(p.get("size"), 10));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("total", all.size());
        m.put("current", current);
        m.put("size", size);
        return m;
    }

    // ------------------------------------------------------------------ small helpers

    private interface Test<T> {
        boolean ok(T t);
    }

    private static <T> T find(List<T> list, Test<T> test) {
        for (T t : list) {
            if (test.ok(t)) {
                return t;
            }
        }
        return null;
    }

    private static String nextId() {
        return String.valueOf(++lastId);
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String deviceKey(String userId, String mac, String ip) {
        return userId + "/" + (mac == null || mac.isEmpty() ? "ip:" + ip : mac);
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** Form fields go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       List<StoredFile> into) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length())
                .replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, headEnd, start);
            int next = indexOf(body, delim, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (filename.find()) {
                StoredFile f = new StoredFile();
                f.name = filename.group(1);
                Matcher type = PART_TYPE.matcher(headers);
                String partType = type.find() ? type.group(1).trim() : "";
                // The app types each part multipart/form-data, so the name tells what it holds.
                String byName = URLConnection.guessContentTypeFromName(f.name);
                f.contentType = partType.startsWith("image/") ? partType
                        : byName != null ? byName : "application/octet-stream";
                f.bytes = data;
                into.add(f);
            } else if (name.find()) {
                params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

}
