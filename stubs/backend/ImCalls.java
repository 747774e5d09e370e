/*
 * Stand-in backend, part im-core: the chat SDK's HTTP services (the manifest's DD_HTTP_HOST, the
 * same port as the color gateway). Served from state kept in memory: the shop's products and its
 * customers' orders (with their tracks and the shop's remarks), the time-tracker reports the SDK
 * posts, and the pictures / videos it uploads. Answers are the services' envelope
 * {"code", "msg", "data"}: code 1 is success (CommonUtil.getMessageAtCode), 2 a bad request, 3 a
 * request without a session id (aid). The upload services answer {"code", "desc", "path"}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.field;

public final class ImCalls {
    private static final Gson GSON = new Gson();
    private static final Map<Backend, ImCalls> PARTS = new java.util.WeakHashMap<>();

    /** A goods item of the shop. */
    public static final class Product {
        public long pid;
        public String name;
        public String price;
        public String imgurl = "";
        public String category = "";
        public long venderId = 1;
        public String venderName = "";
        public long shopId = 1;
        public String shopName = "";
        /** The goods' web page (imui-c: the chat's order screen opens it). */
        public String url = "";
    }

    /** A step of an order's delivery. */
    public static final class Track {
        public String time;
        public String content;
        public String operator;
        public String status;
    }

    /** An order of a customer in the shop. */
    public static final class Order {
        public String orderId;
        public String customer;
        public String nickname = "";
        public String phone = "";
        public String address = "";
        public String price = "0.00";
        public long time = System.currentTimeMillis();
        /** The order's state as shown to the shop, e.g. "等待付款", "已完成". */
        public String status = "";
        public int orderStatus2;
        public String payType = "在线支付";
        /** The customer's remark. */
        public String remark = "";
        /** The shop's remark (set by the chat's order screen). */
        public String venderRemark = "";
        /** pid -> count. */
        public final Map<Long, Integer> items = new LinkedHashMap<>();
        public final List<Track> tracks = new ArrayList<>();

        public Order item(long pid, int count) {
            items.put(pid, count);
            return this;
        }

        public Order track(String time, String content, String operator) {
            Track track = new Track();
            track.time = time;
            track.content = content;
            track.operator = operator;
            track.status = status;
            tracks.add(track);
            return this;
        }
    }

    /** A file uploaded by the SDK. */
    public static final class Upload {
        public String kind;
        public String pin;
        public String appId;
        public int size;
        public String path;
    }

    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String> trackerReports = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    /** The waiter account each shop (mallId) signs in as: {pin, app}. */
    private final Map<String, String[]> shopWaiters = new LinkedHashMap<>();
    /** The access tokens handed out: token -> {pin, app, mallId}. */
    private final Map<String, String[]> accessTokens = new LinkedHashMap<>();

    public static synchronized ImCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, b -> new ImCalls());
    }

    // ---- what the shop has

    public synchronized Product product(long pid, String name, String price) {
        Product product = new Product();
        product.pid = pid;
        product.name = name;
        product.price = price;
        products.put(pid, product);
        return product;
    }

    public synchronized Order order(String orderId, String customer, String price, String status) {
        Order order = new Order();
        order.orderId = orderId;
        order.customer = customer;
        order.price = price;
        order.status = status;
        orders.put(orderId, order);
        return order;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    /** The time-tracker reports received, as posted (JSON). */
    /**
     * The shop's waiter account: the login services answer with it, the chat server accepts it and
     * knows the account as the shop's.
     */
    public synchronized void shopWaiter(String mallId, String pin, String app) {
        shopWaiters.put(mallId, new String[]{pin, app});
        chatserver.ChatServer.get().account(pin, app).mallId = mallId;
    }

    public synchronized List<String> trackerReports() {
        return new ArrayList<>(trackerReports);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    // ---- the services

    /** POST calls (their parameters are in the body) and the uploads. */
    synchronized String path(String path, String body) {
        switch (path) {
            case "/plug/httpApi/customer/api":
                return body == null || body.isEmpty() ? null : plugin(parse(body));
            case "/tracker/log/json/api":
                trackerReports.add(body);
                return envelope(1, "", JsonNull.INSTANCE);
            case "/shortcut":
                return shortcut(parse(body)); // quick replies (imui-a)
            case "/file/file/uploadImg.action":
                return null; // its parameters are in the query
            case "/file/file/uploadVideo.action":
                return upload("video", multipartField(body, "pin"), multipartField(body, "appId"),
                        multipartField(body, "aid"), body, ".mp4", true);
            default:
                return null;
        }
    }

    /** GET calls: their parameters are in the query. */
    synchronized String path(String path, String query, String body) {
        Map<String, String> params = parse(query);
        switch (path) {
            case "/plug/httpApi/customer/api":
                return plugin(params);
            case "/soa":
                return soa(params);
            case "/openapi":
            case "/api":
                String served = login(params.get("functionId"), body);
                // the group calls of the chat SDK, from the groups the chat server keeps (imui-b)
                if (served == null && chatserver.ChatServer.get() != null) {
                    served = chatserver.ChatServer.get().http(params.get("functionId"), params.get("body"));
                }
                // the chat's transfer screen (getOrgOnline, chat_transfer_exe): JSON bodies
                if (served == null && chatserver.ChatServer.get() != null) {
                    served = chatserver.ChatServer.get().transferCall(params.get("functionId"), body);
                }
                return served;
            case "/file/file/uploadImg.action":
                return upload("image", params.get("pin"), params.get("appId"), params.get("aid"), body, ".jpg", false);
            default:
                return null;
        }
    }

    /**
     * The login services of the chat SDK (LoginRequest, JSON bodies, code 0 is success): the access
     * token of a shop's waiter, and the waiter of a token, with the session id (aid) that the chat
     * server then accepts for its auth.
     */
    private String login(String functionId, String body) {
        JsonObject params = body == null || body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
        JsonObject data = new JsonObject();
        if ("getAccessTokenToB".equals(functionId)) {
            String mallId = field(params, "mallId");
            String[] waiter = shopWaiters.get(mallId);
            if (waiter == null) {
                return envelope(1, "no waiter for shop " + mallId, JsonNull.INSTANCE);
            }
            String token = "at-" + java.util.UUID.randomUUID();
            accessTokens.put(token, new String[]{waiter[0], waiter[1], mallId});
            data.addProperty("accessToken", token);
            return envelope(0, "", data);
        }
        if ("getWaiterByToken".equals(functionId)) {
            String[] waiter = accessTokens.get(field(params, "token"));
            if (waiter == null) {
                return envelope(2, "invalid token", JsonNull.INSTANCE);
            }
            String aid = "aid-" + java.util.UUID.randomUUID();
            chatserver.ChatServer server = chatserver.ChatServer.get();
            if (server != null) {
                server.account(waiter[0], waiter[1]).token = aid;
            }
            data.addProperty("pin", waiter[0]);
            data.addProperty("token", aid);
            data.addProperty("appId", waiter[1]);
            data.addProperty("venderId", waiter[2]);
            return envelope(0, "", data);
        }
        return null;
    }


    private String plugin(Map<String, String> params) {
        if (isEmpty(params.get("aid"))) {
            return envelope(3, "aid is required", JsonNull.INSTANCE);
        }
        String action = params.get("action");
        if ("4".equals(action)) {
            return ordersInShop(params);
        }
        Order order = orders.get(params.get("orderId"));
        if (order == null) {
            return envelope(2, "no such order: " + params.get("orderId"), JsonNull.INSTANCE);
        }
        switch (action == null ? "" : action) {
            case "5":
                return envelope(1, "", orderDetail(order));
            case "6":
                order.venderRemark = params.get("remark") == null ? "" : params.get("remark");
                return envelope(1, "", JsonNull.INSTANCE);
            case "12":
                return envelope(1, "", GSON.toJsonTree(order.tracks));
            default:
                return envelope(2, "unknown action " + action, JsonNull.INSTANCE);
        }
    }

    private String ordersInShop(Map<String, String> params) {
        String customer = params.get("customer");
        int page = number(params.get("page"), 1);
        int pageSize = number(params.get("pageSize"), 10);
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (customer == null || customer.equalsIgnoreCase(order.customer)) {
                mine.add(order);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < mine.size() && i < page * pageSize; i++) {
            Order order = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", order.orderId);
            o.addProperty("orderPrice", order.price);
            o.addProperty("time", order.time);
            o.addProperty("status", order.status);
            o.addProperty("pin", order.customer);
            o.addProperty("orderStatus2", order.orderStatus2);
            o.addProperty("payType", order.payType);
            o.addProperty("remark", order.remark);
            JsonArray items = new JsonArray();
            int count = 0;
            for (Map.Entry<Long, Integer> item : order.items.entrySet()) {
                Product product = products.get(item.getKey());
                JsonObject p = new JsonObject();
                p.addProperty("name", product == null ? "" : product.name);
                p.addProperty("imageUrl", product == null ? "" : product.imgurl);
                p.addProperty("count", item.getValue());
                items.add(p);
                count += item.getValue();
                if (!o.has("productName")) {
                    o.addProperty("productName", product == null ? "" : product.name);
                    o.addProperty("img", product == null ? "" : product.imgurl);
                }
            }
            o.addProperty("productCount", count);
            o.add("products", items);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", mine.size());
        data.addProperty("page", page);
        data.add("orders", list);
        return envelope(1, "", data);
    }

    private JsonObject orderDetail(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.orderId);
        o.addProperty("customer", order.customer);
        o.addProperty("nickname", order.nickname);
        o.addProperty("phone", order.phone);
        o.addProperty("address", order.address);
        o.addProperty("price", order.price);
        // the detail's time is shown as it comes (IepCustomerOrder.time): a date, not the epoch
        o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(order.time)));
        o.addProperty("orderStatus2", order.orderStatus2);
        o.addProperty("statusDescription", order.status);
        o.addProperty("payType", order.payType);
        o.addProperty("remark", order.remark);
        o.addProperty("venderRemark", order.venderRemark);
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Integer> item : order.items.entrySet()) {
            Product product = products.get(item.getKey());
            JsonObject p = product == null ? new JsonObject() : productJson(product);
            p.addProperty("pid", String.valueOf(item.getKey()));
            p.addProperty("num", item.getValue());
            items.add(p);
        }
        o.add("products", items);
        return o;
    }

    private String soa(Map<String, String> params) {
        if (!"product.getProduct2".equals(params.get("ptype"))) {
            return envelope(2, "unknown ptype " + params.get("ptype"), JsonNull.INSTANCE);
        }
        Product product;
        try {
            product = products.get(Long.parseLong(params.get("pid")));
        } catch (NumberFormatException e) {
            product = null;
        }
        if (product == null) {
            return envelope(2, "no such product: " + params.get("pid"), JsonNull.INSTANCE);
        }
        return envelope(1, "", productJson(product));
    }

    private static JsonObject productJson(Product product) {
        JsonObject p = new JsonObject();
        p.addProperty("pid", String.valueOf(product.pid));
        p.addProperty("name", product.name);
        p.addProperty("imgurl", product.imgurl);
        p.addProperty("price", product.price);
        p.addProperty("category", product.category);
        p.addProperty("venderId", product.venderId);
        p.addProperty("venderName", product.venderName);
        p.addProperty("shopId", product.shopId);
        p.addProperty("shopName", product.shopName);
        p.addProperty("url", product.url);
        return p;
    }

    /** Keeps an uploaded file's record; the answer names the path it can be fetched under. */
    private String upload(String kind, String pin, String appId, String aid, String body, String suffix, boolean codeAsText) {
        JsonObject answer = new JsonObject();
        if (isEmpty(aid) || isEmpty(pin)) {
            if (codeAsText) {
                answer.addProperty("code", "3");
            } else {
                answer.addProperty("code", 3);
            }
            answer.addProperty("desc", "aid and pin are required");
            return answer.toString();
        }
        Upload upload = new Upload();
        upload.kind = kind;
        upload.pin = pin;
        upload.appId = appId;
        upload.size = body == null ? 0 : body.length();
        upload.path = "/img/" + kind + "/" + (uploads.size() + 1) + suffix;
        uploads.add(upload);
        if (codeAsText) {
            answer.addProperty("code", "0");
        } else {
            answer.addProperty("code", 0);
        }
        answer.addProperty("desc", "");
        answer.addProperty("path", upload.path);
        return answer.toString();
    }

    // ---- quick replies (imui-a): the phrase groups of each account (POST /shortcut, form body)

    /** A phrase of a quick-reply group. */
    public static final class Phrase {
        public int phaseid;
        public String content;
        public int order;
        public String imagesURL = "";
    }

    /** A quick-reply group of an account. */
    public static final class PhraseGroup {
        public int groupid;
        public String groupName;
        public int order;
        public final List<Phrase> sps = new ArrayList<>();
    }

    private final Map<String, List<PhraseGroup>> phraseGroups = new LinkedHashMap<>();
    private int nextPhraseId = 1;

    /** The quick-reply groups of the account (pin, as the service gets it), kept by the server. */
    public synchronized List<PhraseGroup> phrases(String pin) {
        return phraseGroups.computeIfAbsent(pin.toLowerCase(java.util.Locale.ROOT), k -> new ArrayList<>());
    }

    /** Adds a group to the account (as the service's add does). */
    public synchronized PhraseGroup phraseGroup(String pin, String name) {
        PhraseGroup group = new PhraseGroup();
        group.groupid = nextPhraseId++;
        group.groupName = name;
        group.order = phrases(pin).size() + 1;
        phrases(pin).add(group);
        return group;
    }

    /** Adds a phrase to the group (as the service's add does). */
    public synchronized Phrase phrase(PhraseGroup group, String content) {
        Phrase phrase = new Phrase();
        phrase.phaseid = nextPhraseId++;
        phrase.content = content;
        phrase.order = group.sps.size() + 1;
        group.sps.add(phrase);
        return phrase;
    }

    private String shortcut(Map<String, String> params) {
        if (isEmpty(params.get("aid"))) {
            return envelope(3, "aid is required", JsonNull.INSTANCE);
        }
        String pin = params.get("pin");
        if (isEmpty(pin)) {
            return refused("pin is required");
        }
        String functionId = params.get("functionId") == null ? "" : params.get("functionId");
        JsonObject data = new JsonObject();
        if ("getShortcutPhases".equals(functionId)) {
            data.add("groups", GSON.toJsonTree(phrases(pin)));
            return envelope(1, "", data);
        }
        if ("addShortcutPhaseGroup".equals(functionId)) {
            String name = params.get("groupName") == null ? "" : params.get("groupName").trim();
            if (name.isEmpty()) {
                return refused("groupName is required");
            }
            PhraseGroup group = phraseGroup(pin, name);
            data.addProperty("groupid", group.groupid);
            data.addProperty("order", group.order);
            return envelope(1, "", data);
        }
        PhraseGroup group = null;
        for (PhraseGroup g : phrases(pin)) {
            if (String.valueOf(g.groupid).equals(params.get("groupid"))) {
                group = g;
            }
        }
        if (group == null) {
            return refused("no such group: " + params.get("groupid"));
        }
        Phrase phrase = null;
        for (Phrase p : group.sps) {
            if (String.valueOf(p.phaseid).equals(params.get("phaseid"))) {
                phrase = p;
            }
        }
        String content = params.get("content");
        switch (functionId) {
            case "addShortcutPhase":
                if (isEmpty(content)) {
                    return refused("content is required");
                }
                phrase = phrase(group, content);
                data.addProperty("phaseid", phrase.phaseid);
                data.addProperty("order", phrase.order);
                return envelope(1, "", data);
            case "updateShortcutPhaseGroup":
                if (isEmpty(params.get("groupName"))) {
                    return refused("groupName is required");
                }
                group.groupName = params.get("groupName");
                data.addProperty("id", group.groupid);
                return envelope(1, "", data);
            case "deleteShortcutPhaseGroup":
                phrases(pin).remove(group);
                return envelope(1, "", data);
            default:
                break;
        }
        if (phrase == null) {
            return refused("no such phrase: " + params.get("phaseid"));
        }
        if ("updateShortcutPhase".equals(functionId)) {
            if (isEmpty(content)) {
                return refused("content is required");
            }
            phrase.content = content;
            data.addProperty("id", phrase.phaseid);
            return envelope(1, "", data);
        }
        if ("deleteShortcutPhase".equals(functionId)) {
            group.sps.remove(phrase);
            return envelope(1, "", data);
        }
        return refused("unknown functionId " + functionId);
    }

    /** A refusal of the quick-reply services: code 2, the reason also in data (as their answers carry it). */
    private static String refused(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("code", 2);
        data.addProperty("msg", msg);
        return envelope(2, msg, data);
    }

    // ---- helpers

    private static String envelope(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data);
        return json.toString();
    }

    /** A text field of a multipart/form-data body (name="field"), or null. */
    private static String multipartField(String body, String field) {
        if (body == null) {
            return null;
        }
        String marker = "name=\"" + field + "\"";
        int at = body.indexOf(marker);
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) {
            return null;
        }
        start += 4;
        int end = body.indexOf("\r\n", start);
        return end < 0 ? body.substring(start) : body.substring(start, end);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
