/*
 * Stand-in for the JSS cloud storage service (part media), on loopback: the REST interface that
 * com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService speaks. Buckets and objects in memory;
 * "/bucket/key" GET (with Range) / PUT (or copy with x-jss-copy-source) / HEAD / DELETE; multi-block
 * uploads: POST "/bucket/key?uploads" (x-jss-size, Content-MD5 of the whole file) gives an upload
 * id, PUT "/uploads/{id}/{n}" stores block n, POST "/bucket/key?uploadId={id}" joins the blocks in
 * order and refuses a result whose size or MD5 differ; out-links: POST "/bucket/key?outlink&expires=s"
 * answers {"url"} of GET "/link/{token}" (Range served), DELETE of the link or of
 * "/bucket/key?outlink" drops them. Every request but a link must be signed with a registered key
 * pair ("Authorization: JSS access:Base64(HmacSHA1(secret, METHOD\nDATE\nPATH))"), else 403.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves an object store over HTTP on the loopback address, keeping its buckets, pending block
 * uploads, out-links, signing keys and request log in this instance's own maps and list. Each
 * exchange runs on a daemon thread from a cached pool: handle logs the request and decodes the
 * path, answers an unsigned GET /link/{token} through serveLink, and otherwise checks the
 * signature before route dispatches while holding this object's lock, so the shared state is only
 * read or changed while synchronized. A block upload must first be opened by POST ?uploads before
 * its blocks are PUT, and merge joins the blocks by ascending number with none missing from 0; it
 * stores the result and drops the upload only when every check passes. An out-link's expiry is
 * checked each time the link is read, and an expires of 0 or less, or none, gives a link that
 * never lapses; any RuntimeException raised while handling becomes a 500 answer in JSON.
 */
public final class JssStorage {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final Map<String, Map<String, StoredObject>> buckets = new TreeMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    public static final class StoredObject {
        public final byte[] data;
        public final String contentType;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private static final class Upload {
        final String bucket;
        final String key;
        final long size;
        final String md5;
        final Map<Integer, byte[]> blocks = new TreeMap<>();

        Upload(String bucket, String key, long size, String md5) {
            this.bucket = bucket;
            this.key = key;
            this.size = size;
            this.md5 = md5;
        }
    }

    private static final class Link {
        final String bucket;
        final String key;
        final long expiresAt;

        Link(String bucket, String key, long expiresAt) {
            this.bucket = bucket;
            this.key = key;
            this.expiresAt = expiresAt;
        }
    }

    private JssStorage(HttpServer server) {
        this.server = server;
    }

    /** Starts the storage service on 127.0.0.1:port (0: any free port). */
    public static JssStorage start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            JssStorage storage = new JssStorage(server);
            server.createContext("/", storage::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "jss-storage");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            return storage;
        } catch (IOException e) {
            throw new IllegalStateException("storage cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "127.0.0.1:port", as the SDK's ConfigManager takes the host. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a key pair that may sign requests. */
    public synchronized void addKey(String accessKey, String secretKey) {
        keys.put(accessKey, secretKey);
    }

    public synchronized StoredObject object(String bucket, String key) {
        Map<String, StoredObject> objects = buckets.get(bucket);
        return objects == null ? null : objects.get(key);
    }

    /** "METHOD path" of each request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = read(exchange.getRequestBody());
            synchronized (this) {
                requests.add(method + " " + rawPath + (query == null ? "" : "?" + query));
            }
            List<String> parts = new ArrayList<>();
            for (String part : rawPath.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(URLDecoder.decode(part, "UTF-8"));
                }
            }
            if (!parts.isEmpty() && parts.get(0).equals("link") && parts.size() == 2 && "GET".equals(method)) {
                serveLink(exchange, parts.get(1));
                return;
            }
            if (!signed(exchange, method, rawPath)) {
                send(exchange, 403, json("403", "bad signature"));
                return;
            }
            synchronized (this) {
                route(exchange, method, parts, params(query), body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, json("500", String.valueOf(e)));
        }
    }

    private void route(HttpExchange exchange, String method, List<String> parts, Map<String, String> query, byte[] body) throws IOException {
        if (parts.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : buckets.keySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", name);
                list.add(item);
            }
            send(exchange, 200, GSON.toJson(list));
            return;
        }
        if (parts.get(0).equals("uploads") && parts.size() == 3 && "PUT".equals(method)) {
            Upload upload = uploads.get(parts.get(1));
            if (upload == null) {
                send(exchange, 404, json("404", "no such upload"));
                return;
            }
            upload.blocks.put(Integer.parseInt(parts.get(2)), body);
            send(exchange, 200, "{}");
            return;
        }
        if (parts.get(0).equals("link") && parts.size() == 2 && "DELETE".equals(method)) {
            send(exchange, links.remove(parts.get(1)) == null ? 404 : 200, "{}");
            return;
        }
        String bucket = parts.get(0);
        if (parts.size() == 1) {
            bucketCall(exchange, method, bucket);
            return;
        }
        String key = String.join("/", parts.subList(1, parts.size()));
        Map<String, StoredObject> objects = buckets.get(bucket);
        if (objects == null) {
            send(exchange, 404, json("NoSuchBucket", "no such bucket: " + bucket));
            return;
        }
        if (query.containsKey("uploads") && "POST".equals(method)) {
            String id = UUID.randomUUID().toString();
            uploads.put(id, new Upload(bucket, key, Long.parseLong(header(exchange, "x-jss-size", "-1")),
                    header(exchange, "Content-MD5", "")));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("uploadId", id);
            send(exchange, 200, GSON.toJson(reply));
        } else if (query.containsKey("uploadId") && "POST".equals(method)) {
            merge(exchange, bucket, key, query.get("uploadId"));
        } else if (query.containsKey("outlink")) {
            outlink(exchange, method, bucket, key, query);
        } else if ("PUT".equals(method)) {
            String source = header(exchange, "x-jss-copy-source", null);
            StoredObject stored;
            if (source != null) {
                String[] src = URLDecoder.decode(source, "UTF-8").replaceFirst("^/", "").split("/", 2);
                StoredObject from = object(src[0], src.length > 1 ? src[1] : "");
                if (from == null) {
                    send(exchange, 404, json("NoSuchKey", "no such object: " + source));
                    return;
                }
                stored = new StoredObject(from.data, from.contentType);
            } else {
                stored = new StoredObject(body, header(exchange, "Content-Type", "application/octet-stream"));
            }
            objects.put(key, stored);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("etag", md5(stored.data));
            reply.put("size", stored.data.length);
            send(exchange, 200, GSON.toJson(reply));
        } else if ("DELETE".equals(method)) {
            send(exchange, objects.remove(key) == null ? 404 : 200, "{}");
        } else if ("HEAD".equals(method)) {
            StoredObject stored = objects.get(key);
            if (stored == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", stored.contentType);
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(stored.data.length));
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        } else if ("GET".equals(method)) {
            StoredObject stored = objects.get(key);
            if (stored == null) {
                send(exchange, 404, json("NoSuchKey", "no such object: " + key));
            } else {
                sendData(exchange, stored);
            }
        } else {
            send(exchange, 405, json("405", "method not allowed"));
        }
    }

    private void bucketCall(HttpExchange exchange, String method, String bucket) throws IOException {
        switch (method) {
            case "PUT":
                buckets.putIfAbsent(bucket, new TreeMap<>());
                send(exchange, 200, "{}");
                return;
            case "DELETE":
                Map<String, StoredObject> objects = buckets.get(bucket);
                if (objects != null && !objects.isEmpty()) {
                    send(exchange, 409, json("BucketNotEmpty", "bucket is not empty"));
                    return;
                }
                send(exchange, buckets.remove(bucket) == null ? 404 : 200, "{}");
                return;
            case "GET":
                Map<String, StoredObject> list = buckets.get(bucket);
                if (list == null) {
                    send(exchange, 404, json("NoSuchBucket", "no such bucket: " + bucket));
                    return;
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map.Entry<String, StoredObject> entry : list.entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("key", entry.getKey());
                    item.put("size", entry.getValue().data.length);
                    items.add(item);
                }
                send(exchange, 200, GSON.toJson(items));
                return;
            default:
                send(exchange, 405, json("405", "method not allowed"));
        }
    }

    private void merge(HttpExchange exchange, String bucket, String key, String uploadId) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null || !upload.bucket.equals(bucket) || !upload.key.equals(key)) {
            send(exchange, 404, json("NoSuchUpload", "no such upload"));
            return;
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        int expected = 0;
        for (Map.Entry<Integer, byte[]> block : upload.blocks.entrySet()) {
            if (block.getKey() != expected++) {
                send(exchange, 400, json("MissingBlock", "block " + (expected - 1) + " is missing"));
                return;
            }
            joined.write(block.getValue());
        }
        byte[] data = joined.toByteArray();
        String md5 = Base64.getEncoder().encodeToString(md5Bytes(data));
        if ((upload.size >= 0 && data.length != upload.size) || (!upload.md5.isEmpty() && !upload.md5.equals(md5))) {
            send(exchange, 400, json("BadDigest", "joined blocks do not match the file (" + data.length + " bytes)"));
            return;
        }
        buckets.get(bucket).put(key, new StoredObject(data, "application/octet-stream"));
        uploads.remove(uploadId);
        send(exchange, 200, "{}");
    }

    private void outlink(HttpExchange exchange, String method, String bucket, String key, Map<String, String> query) throws IOException {
        if ("DELETE".equals(method)) {
            links.values().removeIf(link -> link.bucket.equals(bucket) && link.key.equals(key));
            send(exchange, 200, "{}");
            return;
        }
        if (object(bucket, key) == null) {
            send(exchange, 404, json("NoSuchKey", "no such object: " + key));
            return;
        }
        long seconds = Long.parseLong(query.getOrDefault("expires", "0"));
        String token = UUID.randomUUID().toString().replace("-", "");
        links.put(token, new Link(bucket, key, seconds <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", "http://" + host() + "/link/" + token);
        send(exchange, 200, GSON.toJson(reply));
    }

    private void serveLink(HttpExchange exchange, String token) throws IOException {
        StoredObject stored;
        synchronized (this) {
            Link link = links.get(token);
            stored = link == null || link.expiresAt < System.currentTimeMillis() ? null : object(link.bucket, link.key);
        }
        if (stored == null) {
            send(exchange, 404, json("NoSuchLink", "no such link"));
        } else {
            sendData(exchange, stored);
        }
    }

    private static void sendData(HttpExchange exchange, StoredObject stored) throws IOException {
        byte[] data = stored.data;
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Content-Type", stored.contentType);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = bounds[0].isEmpty() ? 0 : Integer.parseInt(bounds[0]);
            to = bounds.length < 2 || bounds[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(bounds[1]));
            if (from >= data.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    private boolean signed(HttpExchange exchange, String method, String path) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String date = exchange.getRequestHeaders().getFirst("Date");
        if (auth == null || date == null || !auth.startsWith("JSS ") || !auth.contains(":")) {
            return false;
        }
        String access = auth.substring(4, auth.lastIndexOf(':'));
        String signature = auth.substring(auth.lastIndexOf(':') + 1);
        String secret;
        synchronized (this) {
            secret = keys.get(access);
        }
        if (secret == null) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(
                    mac.doFinal((method + "\n" + date + "\n" + path).getBytes(StandardCharsets.UTF_8)));
            return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private static String header(HttpExchange exchange, String name, String fallback) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? fallback : value;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static byte[] md5Bytes(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5Bytes(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String json(String code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        return GSON.toJson(map);
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
