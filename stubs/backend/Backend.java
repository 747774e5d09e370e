/*
 * Stand-in for the app's backend (the "color" gateway and the web pages it serves), for the tests
 * and the start harness. An HTTP server on loopback that takes calls as the app's network code
 * sends them (ColorParamInterceptor: POST <base>/<functionId> with a form body holding appid,
 * functionId, t, body = the call's JSON, client, build, sign ...; GET calls carry the same fields
 * as query parameters) and answers in the gateway's BaseResponse form
 * {"code", "success", "message", "data"}. Its state is kept in memory: what one call stores, the
 * next one reads. Started in-process, before the app, on the port of the manifest's color base url.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class Backend {
    /** Key under which the running server is kept in the system properties (one per JVM). */
    private static final String RUNNING = "backend.server";
    private static final Gson GSON = new Gson();
    private static volatile Backend current;

    private final HttpServer server;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    // state
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Market> markets = new ArrayList<>();
    private final Map<String, Map<String, String>> configs = new LinkedHashMap<>();
    private final Map<String, String> pageTitles = new HashMap<>();
    private final Map<String, String[]> failures = new HashMap<>();
    private Agreement agreement;
    private Version latest;
    private long nextAccountId = 1001;

    /** A user of the app, known by pin. */
    public static final class Account {
        public int pinType = 1;
        public int sellerPinType = 0;
        public boolean bindAccountFlag = false;
        public long accountId;
        public long marketId = 1;
        public long shopId = 0;
        public int shopStatus = 0;
        public long applyId = 0;
        public int shopPageStatus = 0;
        public int openWalletStatus = 0;
        public int depositStatus = 0;
        /** popIds of the agreements this user accepted. */
        public final Set<Integer> acceptedPops = new HashSet<>();
    }

    private static final class Market {
        final long marketId;
        final String name;
        final int businessStatus;
        final boolean buyer;

        Market(long marketId, String name, int businessStatus, boolean buyer) {
            this.marketId = marketId;
            this.name = name;
            this.businessStatus = businessStatus;
            this.buyer = buyer;
        }
    }

    private static final class Agreement {
        final int popId;
        final String title;
        final String content;

        Agreement(int popId, String title, String content) {
            this.popId = popId;
            this.title = title;
            this.content = content;
        }
    }

    private static final class Version {
        final int code;
        final String name;
        final int updateType;
        final String desc;
        final String url;
        final String md5;

        Version(int code, String name, int updateType, String desc, String url, String md5) {
            this.code = code;
            this.name = name;
            this.updateType = updateType;
            this.desc = desc;
            this.url = url;
            this.md5 = md5;
        }
    }

    private Backend(HttpServer server) {
        this.server = server;
        markets.add(new Market(1, "Central farm market", 1, true));
        markets.add(new Market(1, "Central farm market", 1, false));
        config("ColorEncrypt", "encryptTransmission", "0");
        config("ColorEncrypt", "encryptFailedThreshold", "3");
        // LoginType.LOGINTYPE_APP: the app's requests carry the user's pin and wskey as cookies (AppCookieJar)
        config("loginType", "loginType", "4");
        config("logisticsEntrance", "entrance", "true");
        config("editSaleAttribute", "isEdit", "false");
        config("bankCardManagement", "ShowCorporateBankCard", "1");
        config("subAccountManagement", "showSubAccountManagement", "1");
        config("financialService", "financialService", "false");
        config("loginUrlIsPre", "loginUrlIsPre", "false");
        config("rechargeLeftTime", "rechargeLeftTime", "10");
        config("abcPayBtn", "abcPayBtn", "false");
    }

    /** Starts the backend on the port of baseUrl (e.g. the manifest's BASE_URL_COLOR_ONLINE). */
    public static Backend start(String baseUrl) {
        return start(URI.create(baseUrl).getPort());
    }

    /**
     * Starts a backend with fresh state on 127.0.0.1:port; a backend that an earlier test (or
     * another class loader of this JVM) left running is stopped first.
     */
    public static synchronized Backend start(int port) {
        // The running server is kept in the JVM-wide system properties, not only in the static
        // current, so a backend started from another class loader is still found and stopped here.
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        try {
            HttpServer server = listen(port);
            Backend backend = new Backend(server);
            server.createContext("/", backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            System.getProperties().put(RUNNING, server);
            current = backend;
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** Binds the port, waiting up to a minute while another process (an earlier run) holds it. */
    private static HttpServer listen(int port) throws IOException {
        // Retries the bind every 200 ms for up to 60 seconds; an interrupt during the wait
        // rethrows the bind error.
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    /** The backend started last in this class loader. */
    public static Backend get() {
        return current;
    }

    public void stop() {
        server.stop(0);
        System.getProperties().remove(RUNNING, server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Url of a path on this backend, e.g. url("/web/index.html"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** The functionIds (and page paths) received so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    // ---- what the backend's operators set up

    /** Publishes an agreement that every user is asked to accept once. */
    public synchronized void publishAgreement(int popId, String title, String content) {
        agreement = new Agreement(popId, title, content);
    }

    /** Publishes a release of the app; updateType 1 asks for the update, 2 forces it. */
    public synchronized void publishVersion(int versionCode, String versionName, int updateType, String desc, String url) {
        latest = new Version(versionCode, versionName, updateType, desc, url, null);
    }

    /** The account of pin, created on first use. */
    public synchronized Account account(String pin) {
        // A null pin shares the account kept under the empty string.
        Account account = accounts.get(pin == null ? "" : pin);
        if (account == null) {
            account = new Account();
            account.accountId = nextAccountId++;
            accounts.put(pin == null ? "" : pin, account);
        }
        return account;
    }

    /** The next call of functionId fails with this code and message (a backend error). */
    public synchronized void failNext(String functionId, String code, String message) {
        failures.put(functionId, new String[]{code, message});
    }

    /** Serves a web page at path ("/web/...") with this title. */
    public synchronized void page(String path, String title) {
        pageTitles.put(path, title);
    }

    public synchronized void config(String key, String name, String value) {
        configs.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(name, value);
    }

    // ---- the parts' calls

    /**
     * The calls of each part of the app, in stubs/backend/<Part>Calls.java: a class with a static
     * of(Backend) (its state on this backend), call(functionId, pin, body) answering a gateway call
     * (null: not its call), and, where it serves a plain path, path(path, requestBody) (null: not its
     * path). A part that is not in the build is passed over.
     */
    private static final String[] PARTS = {"LoginCalls", "HomeCalls", "SearchShopCalls", "OrderCartCalls",
            "MineSettingCalls", "MoneyCalls", "SellerCalls", "ShareScanCalls", "MediaCalls", "ImCalls", "ImUiCalls", "ImV2Calls"};

    /**
     * On every request each part class present is looked up again and its of(this) called; the
     * first method with the wanted name and argument count that answers non-null wins, so the
     * order of PARTS decides between parts.
     */
    private String part(String method, Object... args) {
        for (String name : PARTS) {
            Class<?> type;
            try {
                type = Class.forName("backend." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                java.lang.reflect.Method of = type.getDeclaredMethod("of", Backend.class);
                of.setAccessible(true);
                Object part = of.invoke(null, this);
                for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        Object answer = m.invoke(part, args);
                        if (answer != null) {
                            return (String) answer;
                        }
                    }
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    // ---- the server

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith("/web/")) {
                calls.add(path);
                send(exchange, 200, "text/html; charset=utf-8", page(path));
                return;
            }
            if ("/mobileconfig".equals(path)) {
                calls.add("mobileconfig");
                send(exchange, 200, "application/json; charset=utf-8", answer("0", true, "", configs(parse(uri.getRawQuery()).get("key"))));
                return;
            }
            String requestBody = read(exchange.getRequestBody());
            String served = part("path", path, requestBody);
            // The two-argument path(path, body) is tried first; a part may instead take the raw
            // query as its second argument.
            if (served == null) served = part("path", path, uri.getRawQuery(), requestBody);
            if (served != null) {
                calls.add(path.substring(1));
                send(exchange, 200, "text/plain; charset=utf-8", served);
                return;
            }
            Map<String, String> params = parse(uri.getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                // The gateway's form body; a bare JSON body is taken as the call's body.
                String body = requestBody;
                if (body.trim().startsWith("{")) {
                    params.put("body", body);
                } else {
                    params.putAll(parse(body));
                }
            }
            String functionId = params.containsKey("functionId") ? params.get("functionId") : path.substring(1);
            calls.add(functionId);
            String response;
            // Only appid and a path that matches functionId are checked; sign, t, client and the
            // other form fields are accepted without any check.
            if (params.get("appid") == null || !path.substring(1).equals(functionId)) {
                response = answer("400", false, "not a gateway call: appid and functionId are required", null);
            } else if ("1".equals(params.get("bef"))) {
                // Bodies flagged bef=1 are refused rather than decrypted; the constructor's
                // ColorEncrypt config sets encryptTransmission to 0.
                response = answer("401", false, "encrypted bodies are not served by this backend", null);
            } else {
                JsonObject body = parseBody(params.get("body"));
                String pin = pin(exchange, body);
                response = call(functionId, pin, body, params.get("build"));
            }
            send(exchange, 200, "application/json; charset=utf-8", response);
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8",
                    "{\"code\":\"500\",\"error\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
    }

    private synchronized String call(String functionId, String pin, JsonObject body, String build) {
        // A failure set with failNext is removed by the first call of that functionId, before any
        // part sees it, so it fails just that one call.
        String[] failure = failures.remove(functionId);
        if (failure != null) {
            return answer(failure[0], false, failure[1], null);
        }
        String answered = part("call", functionId, pin, body);
        if (answered != null) {
            return answered;
        }
        // Calls that no part answers fall through to these built-in answers; account(pin) creates
        // a user on first sight, so any pin is accepted.
        Account account = account(pin);
        Map<String, Object> data = new LinkedHashMap<>();
        switch (functionId) {
            case "sznp_agreement_is_pop":
                if (agreement == null || account.acceptedPops.contains(agreement.popId)) {
                    // nothing to ask: a result without content
                    data.put("isPop", 0);
                    return answer("0", true, "", data);
                }
                data.put("content", agreement.content);
                data.put("isPop", 1);
                data.put("popId", agreement.popId);
                data.put("title", agreement.title);
                return answer("0", true, "", data);
            case "sznp_agreement_sure_pop":
                if (!body.has("popId") || body.get("popId").isJsonNull()) {
                    return answer("1", false, "popId is required", null);
                }
                account.acceptedPops.add(body.get("popId").getAsInt());
                return answer("0", true, "", true);
            case "sznp_checkVersion": {
                int running = 0;
                try {
                    // A missing or non-numeric build counts as 0, so any published version with a
                    // positive code reads as newer.
                    running = Integer.parseInt(build);
                } catch (NumberFormatException ignored) {
                }
                Version version = latest;
                boolean newer = version != null && version.code > running;
                data.put("updateType", newer ? version.updateType : 0);
                data.put("updateDesc", newer ? version.desc : "");
                data.put("updateUrl", newer ? version.url : "");
                data.put("currentVersionValue", newer ? version.code : running);
                data.put("currentVersionName", newer ? version.name : "");
                data.put("appPackageId", string(body, "appPackageId"));
                data.put("del", 0);
                data.put("updateTime", System.currentTimeMillis());
                data.put("clientType", "Android");
                data.put("isShelves", "1");
                // publishVersion always stores a null md5, so encodeStr is null even when a newer
                // version is offered.
                data.put("encodeStr", newer ? version.md5 : null);
                return answer("0", true, "", data);
            }
            case "sznp_buyer_getUserTypeInfoByPin":
                data.put("pinType", account.pinType);
                data.put("sellerPinType", account.sellerPinType);
                return answer("0", true, "", data);
            case "sznp_accountBindPageCheck":
                if (body.has("marketId")) {
                    account.marketId = body.get("marketId").getAsLong();
                }
                data.put("bindAccountFlag", account.bindAccountFlag);
                data.put("accountId", account.accountId);
                return answer("0", true, "", data);
            case "sznp_agricultureMarketList":
            case "sznp_agricultureMarketList_buyer": {
                boolean buyer = functionId.endsWith("_buyer");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Market market : markets) {
                    if (market.buyer == buyer) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("marketId", market.marketId);
                        item.put("name", market.name);
                        item.put("businessStatus", market.businessStatus);
                        list.add(item);
                    }
                }
                return answer("0", true, "", list);
            }
            case "sznp_getApplyInfoByPin":
                data.put("applyId", account.applyId);
                data.put("shopPageStatus", account.shopPageStatus);
                return answer("0", true, "", data);
            case "sznp_getShopInfoByUserInfo":
            case "sznp_getShopInfoStatus":
                if (body.has("marketId") && body.get("marketId").getAsLong() > 0) {
                    account.marketId = body.get("marketId").getAsLong();
                }
                data.put("shopId", account.shopId);
                data.put("shopStatus", account.shopStatus);
                data.put("marketId", account.marketId);
                data.put("marketName", marketName(account.marketId));
                return answer("0", true, "", data);
            case "sznp_getOpenShopProcess":
                data.put("openWalletStatus", account.openWalletStatus);
                data.put("depositStatus", account.depositStatus);
                return answer("0", true, "", data);
            default:
                return answer("404", false, "unknown functionId " + functionId, null);
        }
    }

    private String pin(HttpExchange exchange, JsonObject body) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && "pin".equals(kv[0])) {
                    return decode(kv[1]);
                }
            }
        }
        String header = exchange.getRequestHeaders().getFirst("pin");
        if (header != null && !header.isEmpty()) {
            return decode(header);
        }
        return string(body, "pin");
    }

    private String marketName(long marketId) {
        for (Market market : markets) {
            if (market.marketId == marketId) {
                return market.name;
            }
        }
        return null;
    }

    private synchronized Map<String, Map<String, String>> configs(String key) {
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, String>> entry : configs.entrySet()) {
            if (key == null || key.equals(entry.getKey())) {
                result.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }
        return result;
    }

    private synchronized String page(String path) {
        // A path with no title set is titled with its rest after /web/; only & and < are escaped
        // before the title goes into the page.
        String title = pageTitles.containsKey(path) ? pageTitles.get(path) : path.substring("/web/".length());
        String escaped = title.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + escaped + "</title>\n</head>\n"
                + "<body>\n<h1>" + escaped + "</h1>\n<p id=\"app\"></p>\n"
                + "<script>\n"
                + "var info = window.WebViewCommon.getAppInfo();\n"
                + "document.getElementById('app').textContent = info;\n"
                + "</script>\n</body>\n</html>\n";
    }

    /** The gateway's answer envelope (code, success, message, data); every part's Calls answers with it. */
    static String answer(String code, boolean success, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("success", success);
        json.addProperty("message", message);
        json.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(json);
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

    private static JsonObject parseBody(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A field of a call's JSON body as text; null when the body or the field is missing (the parts' Calls read through these). */
    static String field(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String string(JsonObject body, String name) {
        String value = field(body, name);
        return value == null ? "" : value;
    }

    static long longOf(JsonObject body, String name, long fallback) {
        JsonElement value = body == null ? null : body.get(name);
        try {
            return value == null || value.isJsonNull() ? fallback : value.getAsLong();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static int intOf(JsonObject body, String name, int fallback) {
        return (int) longOf(body, name, fallback);
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // This header carries the server's current time.
        exchange.getResponseHeaders().set("x-api-sign-millis", String.valueOf(System.currentTimeMillis()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
