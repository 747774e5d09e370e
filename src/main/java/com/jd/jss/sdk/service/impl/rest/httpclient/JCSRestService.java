/*
 * Implements the storage client's abstract operations as signed HTTP requests over
 * HttpURLConnection. Most operations go through call: open builds the connection, send streams any
 * Body, error turns a non-2xx reply into a ServiceException, and read returns the reply text,
 * which jsonArray or jsonObject then parse. headObjectImpl and getObjectImpl use open directly
 * because they need the reply headers or must leave the reply stream open. The endpoint and
 * timeout are read from the ConfigManager singleton on every request, so it must be initialised
 * before the first call.
 */
package com.jd.jss.sdk.service.impl.rest.httpclient;

import android.util.Base64;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.OnFileUploadListener;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.constant.ServicePointEnum;
import com.jd.jss.sdk.service.constant.StatusEnum;
import com.jd.jss.sdk.service.model.JCSBucket;
import com.jd.jss.sdk.service.model.JCSObject;
import com.jd.jss.sdk.service.model.Status;
import com.jd.jss.sdk.service.model.StorageBucket;
import com.jd.jss.sdk.service.model.StorageObject;
import com.jd.jss.sdk.service.multiBlock.model.TransferBlock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The JSS client over its REST interface, on the host and timeout of ConfigManager. Buckets are
 * "/bucket", objects "/bucket/key" (GET with Range, PUT, HEAD, DELETE; a PUT with
 * x-jss-copy-source copies); out-links are made with POST "/bucket/key?outlink" and dropped with
 * DELETE; a multi-block upload starts with POST "/bucket/key?uploads" (file size and Content-MD5),
 * sends blocks with PUT "/uploads/{id}/{n}" and ends with POST "/bucket/key?uploadId={id}".
 * Each request is signed: "Authorization: JSS accessKey:Base64(HmacSHA1(secretKey,
 * METHOD\nDATE\nPATH))". Replies other than 2xx throw a ServiceException with the service's code.
 */
public class JCSRestService extends JCSService {
    /**
     * Prefix for the service's own request headers. It builds the copy-source and size headers
     * here and is exposed through getRestHeaderPrefix.
     */
    private static final String HEADER_PREFIX = "x-jss-";
    private static final String METADATA_PREFIX = "x-jss-meta-";

    public JCSRestService(JCSCredentials credentials) {
        super(credentials);
    }

    // ---- buckets

    @Override
    protected StorageBucket[] listAllBucketsImpl(ServicePointEnum servicePoint) {
        // The root listing is read as a JSON array of objects, taking each element's name field. A
        // reply that is not an array throws from jsonArray.
        JSONArray array = jsonArray(call("GET", "/", null, null, null));
        StorageBucket[] buckets = new StorageBucket[array.length()];
        for (int i = 0; i < array.length(); i++) {
            buckets[i] = new JCSBucket(array.optJSONObject(i).optString("name"));
        }
        return buckets;
    }

    @Override
    protected StorageBucket createBucketImpl(String bucketName, String location, ServicePointEnum servicePoint) {
        // A bodyless PUT on the encoded bucket name. The returned bucket is built from the given
        // name, not from the reply, and location is not sent.
        call("PUT", "/" + enc(bucketName), null, null, null);
        return new JCSBucket(bucketName);
    }

    @Override
    protected StorageBucket createBucketImplForMigration(String bucketName, String location, ServicePointEnum servicePoint, boolean random) {
        // The random flag is ignored, so this behaves exactly like createBucketImpl.
        return createBucketImpl(bucketName, location, servicePoint);
    }

    @Override
    protected void deleteBucketImpl(String bucketName, ServicePointEnum servicePoint) {
        call("DELETE", "/" + enc(bucketName), null, null, null);
    }

    // ---- objects

    @Override
    protected StorageObject[] listAllObjectsImpl(String bucketName, ServicePointEnum servicePoint) {
        JSONArray array = jsonArray(call("GET", "/" + enc(bucketName), null, null, null));
        StorageObject[] objects = new StorageObject[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Each element supplies key and size. A missing size reads as 0, and a missing key
            // reads as "".
            JCSObject object = new JCSObject(item.optString("key"));
            object.setBucketName(bucketName);
            object.setContentLength(item.optLong("size"));
            objects[i] = object;
        }
        return objects;
    }

    @Override
    protected StorageObject[] listAllObjectsImplPageSize(String bucketName, ServicePointEnum servicePoint, long startIndex, long lastIndex) {
        // Fetches the whole listing on every call and then slices it.
        StorageObject[] all = listAllObjectsImpl(bucketName, servicePoint);
        // startIndex and lastIndex are inclusive and clamped to the listing. With 10 objects,
        // start 8 and last 20 give from 8, to 10, so 2 objects. A start of 12 gives from 10, to
        // 10, so an empty page. A negative start counts as 0.
        int from = (int) Math.max(0, Math.min(startIndex, all.length));
        int to = (int) Math.max(from, Math.min(lastIndex + 1, all.length));
        StorageObject[] page = new StorageObject[to - from];
        System.arraycopy(all, from, page, 0, page.length);
        return page;
    }

    @Override
    protected StorageObject putObjectImpl(String bucketName, StorageObject object, ServicePointEnum servicePoint,
                                          boolean resumeUpload, boolean continueUpload) {
        // Forwards to the overload below with the object's own listener.
        return putObjectImpl(bucketName, object, servicePoint, resumeUpload, continueUpload, object.getOnFileUploadListener());
    }

    @Override
    protected StorageObject putObjectImpl(String bucketName, StorageObject object, ServicePointEnum servicePoint,
                                          boolean resumeUpload, boolean continueUpload, OnFileUploadListener listener) {
        Map<String, String> headers = new HashMap<>();
        if (object.getContentType() != null) {
            headers.put("Content-Type", object.getContentType());
        }
        for (Map.Entry<String, Object> entry : renameMetadataKeys(object.getModifiableMetadata()).entrySet()) {
            // Header names come from the inherited renameMetadataKeys. Values are converted with
            // String.valueOf, so a null value is sent as the text "null".
            headers.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // A length of 0 or less is treated as unknown: the stream is sent chunked until it ends.
        // This means even an empty object goes out chunked rather than with Content-Length 0.
        Body body = new Body(object.getDataInputStream(), object.getContentLength() > 0 ? object.getContentLength() : -1, object, listener);
        // call throws on any non-2xx reply, so the bucket name is set on the object only after a
        // successful PUT. The reply body is ignored.
        call("PUT", objectPath(bucketName, object.getKey()), null, headers, body);
        object.setBucketName(bucketName);
        return object;
    }

    @Override
    protected StorageObject putObjectImplMigration(String bucketName, StorageObject object, ServicePointEnum servicePoint,
                                                   boolean resumeUpload, boolean continueUpload, boolean random) {
        return putObjectImpl(bucketName, object, servicePoint, resumeUpload, continueUpload);
    }

    @Override
    protected StorageObject headObjectImpl(String bucketName, String objectKey) {
        // Uses open rather than call because the result comes from the reply headers, not the
        // body.
        HttpURLConnection connection = open("HEAD", objectPath(bucketName, objectKey), null, null);
        try {
            int code = connection.getResponseCode();
            if (code == 404) {
                // A missing object gives null instead of an exception;
                // fetchContinueUploadStatusImplMigration relies on this.
                return null;
            }
            if (code / 100 != 2) {
                throw error(connection, code);
            }
            JCSObject object = new JCSObject(objectKey);
            object.setBucketName(bucketName);
            // getContentLengthLong returns -1 when the reply has no Content-Length header.
            object.setContentLength(connection.getContentLengthLong());
            object.setContentType(connection.getContentType());
            return object;
        } catch (IOException e) {
            throw new ServiceException("HEAD " + objectKey + " failed", e);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void deleteObjectImpl(String bucketName, String objectKey, ServicePointEnum servicePoint) {
        call("DELETE", objectPath(bucketName, objectKey), null, null, null);
    }

    @Override
    protected Map<String, Object> copyObjectImpl(String sourceBucketName, String sourceObjectKey, String destinationBucketName,
                                                 String destinationObjectKey, Map<String, Object> destinationMetadata,
                                                 String[] ifModifiedSinceAndNoneMatchEtags) {
        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_PREFIX + "copy-source", objectPath(sourceBucketName, sourceObjectKey));
        if (destinationMetadata != null) {
            for (Map.Entry<String, Object> entry : renameMetadataKeys(destinationMetadata).entrySet()) {
                headers.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        JSONObject reply = jsonObject(call("PUT", objectPath(destinationBucketName, destinationObjectKey), null, headers, null));
        Map<String, Object> result = new HashMap<>();
        result.put("ETag", reply.optString("etag"));
        result.put("size", reply.optLong("size"));
        return result;
    }

    @Override
    protected StorageObject getObjectImpl(String bucketName, String objectKey, Long byteRangeStart, Long byteRangeEnd,
                                          ServicePointEnum servicePoint) {
        Map<String, String> headers = new HashMap<>();
        if (byteRangeStart != null || byteRangeEnd != null) {
            // An open end is left empty: start 100 with no end gives "bytes=100-", and no start
            // with end 499 gives "bytes=-499", which under HTTP range rules asks for the last 499
            // bytes.
            headers.put("Range", "bytes=" + (byteRangeStart == null ? "" : byteRangeStart) + "-" + (byteRangeEnd == null ? "" : byteRangeEnd));
        }
        final HttpURLConnection connection = open("GET", objectPath(bucketName, objectKey), headers, null);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                ServiceException e = error(connection, code);
                // The error body is read first and the connection dropped only after that. On
                // success the connection is deliberately left open.
                connection.disconnect();
                throw e;
            }
            JCSObject object = new JCSObject(objectKey);
            object.setBucketName(bucketName);
            object.setContentLength(connection.getContentLengthLong());
            object.setContentType(connection.getContentType());
            // The caller owns the returned stream; closing it is what disconnects. If it is never
            // closed, the connection stays open.
            object.setDataInputStream(new FilterInputStream(connection.getInputStream()) {
                @Override
                public void close() throws IOException {
                    super.close();
                    connection.disconnect();
                }
            });
            return object;
        } catch (IOException e) {
            connection.disconnect();
            throw new ServiceException("GET " + objectKey + " failed", e);
        }
    }

    @Override
    protected Status fetchContinueUploadStatusImplMigration(String bucketName, String objectKey, boolean random) {
        StorageObject head = headObjectImpl(bucketName, objectKey);
        // Passes whether the object exists and its stored length, which is 0 when the object is
        // absent.
        return new Status(head != null, head == null ? 0 : head.getContentLength());
    }

    // ---- out-links

    @Override
    protected String createOutLinkImpl(String bucketName, String objectKey, int invalidTime, boolean secret, ServicePointEnum servicePoint) {
        // For example, invalidTime 3600 with secret true gives "outlink&expires=3600&secret=true".
        // The link is read from the reply's url field, and is "" when that field is missing.
        String query = "outlink&expires=" + invalidTime + "&secret=" + secret;
        return jsonObject(call("POST", objectPath(bucketName, objectKey), query, null, null)).optString("url");
    }

    @Override
    protected void cancelSecretOutLinkImpl(String url) {
        // Only the link's path is kept, and it is sent to the configured endpoint. The link's own
        // host and query are dropped.
        String path = URL_path(url);
        call("DELETE", path, null, null, null);
    }

    @Override
    protected void deleteOutLinkImpl(String bucketName, String objectKey, ServicePointEnum servicePoint) {
        // The "outlink" query is what separates this from deleteObjectImpl, which sends DELETE on
        // the same path without it.
        call("DELETE", objectPath(bucketName, objectKey), "outlink", null, null);
    }

    // ---- multi-block upload

    @Override
    protected String initUploadImpl(String bucketName, String objectName, long fileSize, String initHashStr, ServicePointEnum servicePoint) {
        Map<String, String> headers = new HashMap<>();
        // The hash string is sent exactly as given. The service's id is read from the reply's
        // uploadId field, and is "" when absent.
        headers.put("Content-MD5", initHashStr);
        headers.put(HEADER_PREFIX + "size", String.valueOf(fileSize));
        return jsonObject(call("POST", objectPath(bucketName, objectName), "uploads", headers, null)).optString("uploadId");
    }

    @Override
    protected StatusEnum putBlockImpl(String uploadId, int blockSequenceNum, long blockSize, InputStream dataInputStream, ServicePointEnum servicePoint) {
        try {
            // Uploading block 3 of upload "u1" goes to "/uploads/u1/3". The Body carries no object
            // or listener, so there is no progress reporting and no cancel check.
            call("PUT", "/uploads/" + enc(uploadId) + "/" + blockSequenceNum, null, null,
                    new Body(dataInputStream, blockSize, null, null));
            return StatusEnum.JD_BLOCK_UPLOAD_SUCCESS;
        } catch (ServiceException e) {
            // A 404 means the upload id is unknown. Any other ServiceException, including a
            // network IOException wrapped by call (response code 0), counts as a service failure.
            // Other runtime exceptions propagate.
            return e.getResponseCode() == 404 ? StatusEnum.JD_BLOCK_UPLOAD_ID_NOT_FOUND : StatusEnum.JD_BLOCK_UPLOAD_SERVICE_FAIL;
        }
    }

    @Override
    protected StatusEnum putBlockImpl(String uploadId, TransferBlock block, ServicePointEnum servicePoint) {
        InputStream in = block.getDataInputStream();
        try {
            return putBlockImpl(uploadId, block.getBlockSeqNum(), block.getContentLength(), in, servicePoint);
        } finally {
            // The block's stream is closed whatever the outcome, and errors from closing it are
            // dropped.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected StatusEnum putBlockMappedByteBufferImpl(String uploadId, TransferBlock block, ServicePointEnum servicePoint) {
        // Shares the stream path above; the block is read through getDataInputStream like any
        // other block.
        return putBlockImpl(uploadId, block, servicePoint);
    }

    @Override
    protected void mergeBlocksImpl(String bucketName, String objectName, String uploadId, ServicePointEnum servicePoint) {
        // Merging sends no body; the upload id travels only in the query, for example
        // "uploadId=abc".
        call("POST", objectPath(bucketName, objectName), "uploadId=" + enc(uploadId), null, null);
    }

    // ---- service facts

    @Override
    protected String getSignatureIdentifier() {
        return "JSS";
    }

    @Override
    protected int getHttpPort() {
        return 80;
    }

    @Override
    protected int getHttpsPort() {
        return 443;
    }

    @Override
    public String getRestHeaderPrefix() {
        return HEADER_PREFIX;
    }

    @Override
    public String getRestMetadataPrefix() {
        return METADATA_PREFIX;
    }

    @Override
    public String getEndpoint() {
        // An empty host fails with code "config" before any connection is attempted.
        String host = ConfigManager.getInstance().getHostName();
        if (host == null || host.isEmpty()) {
            throw new ServiceException("storage host is not configured", "config");
        }
        return host.contains("://") ? host.replaceAll("/+$", "") : "http://" + host.replaceAll("/+$", "");
    }

    @Override
    protected void shutdownImpl() {
    }

    // ---- HTTP

    /** A request body: length bytes (-1: to the end) of a stream, reporting progress for an object upload. */
    private static final class Body {
        final InputStream in;
        final long length;
        /**
         * object and listener are null for block uploads. send only checks the cancel flag and
         * reports progress when they are set.
         */
        final StorageObject object;
        final OnFileUploadListener listener;

        Body(InputStream in, long length, StorageObject object, OnFileUploadListener listener) {
            this.in = in;
            this.length = length;
            this.object = object;
            this.listener = listener;
        }
    }

    private String call(String method, String path, String query, Map<String, String> headers, Body body) {
        // The query is appended to the URL, but the signature covers only url.getPath(), so the
        // query is not signed.
        HttpURLConnection connection = open(method, path + (query == null ? "" : "?" + query), headers, body);
        try {
            if (body != null) {
                // The body has to be fully written before getResponseCode, because asking for the
                // response ends the request.
                send(connection, body);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw error(connection, code);
            }
            // An empty reply gives "". The finally below disconnects on every path, including
            // thrown exceptions.
            return read(connection.getInputStream());
        } catch (IOException e) {
            // Only IOExceptions are wrapped here. ServiceExceptions from send or error pass
            // through unchanged.
            throw new ServiceException(method + " " + path + " failed: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String method, String pathAndQuery, Map<String, String> headers, Body body) {
        try {
            URL url = new URL(getEndpoint() + pathAndQuery);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The same timeout governs both connecting and each read.
            int timeout = ConfigManager.getInstance().getTimeoutMillis();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method);
            String date = httpDate();
            connection.setRequestProperty("Date", date);
            if (credentials != null) {
                // The Date header and the signed text use the same date string. For example, a PUT
                // signs "PUT\n<that date>\n/b/a%20b", with the path as already encoded.
                connection.setRequestProperty("Authorization", "JSS " + credentials.getAccessKey() + ":"
                        + sign(method + "\n" + date + "\n" + url.getPath()));
            }
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Caller headers are set after Date and Authorization, so a same-named key
                    // here would replace those. None of them are part of the signature.
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (body.length >= 0) {
                    // A known length sets a fixed Content-Length. Otherwise the body goes out in
                    // 64 KiB chunks.
                    connection.setFixedLengthStreamingMode(body.length);
                } else {
                    connection.setChunkedStreamingMode(64 * 1024);
                }
            }
            return connection;
        } catch (IOException e) {
            throw new ServiceException("cannot reach the storage service: " + e.getMessage(), e);
        }
    }

    private static void send(HttpURLConnection connection, Body body) throws IOException {
        if (body.in == null) {
            // A missing stream fails with code "object119" before anything is written.
            throw new ServiceException("object's data source is null", "object119");
        }
        long sent = 0;
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = connection.getOutputStream()) {
            while (body.length < 0 || sent < body.length) {
                // With a known length, each read asks for at most the bytes still owed. For length
                // 100000 that is 65536 and then 34464. The loop also stops when the stream ends.
                int want = body.length < 0 ? buffer.length : (int) Math.min(buffer.length, body.length - sent);
                int len = body.in.read(buffer, 0, want);
                if (len == -1) {
                    break;
                }
                // The cancel flag is checked after each read and before the write, so the bytes
                // just read are never sent. After onStop, the "cancel" exception passes through
                // call unwrapped.
                if (body.object != null && body.object.isCancelFileUploadFlag()) {
                    connection.disconnect();
                    if (body.listener != null) {
                        body.listener.onStop();
                    }
                    throw new ServiceException("upload cancelled", "cancel");
                }
                out.write(buffer, 0, len);
                sent += len;
                if (body.listener != null) {
                    // Progress reports the running total sent so far, not the size of the last
                    // chunk.
                    body.listener.onProgress(sent);
                }
            }
        }
    }

    private static ServiceException error(HttpURLConnection connection, int code) {
        String text = "";
        try {
            InputStream err = connection.getErrorStream();
            text = err == null ? "" : read(err);
        } catch (IOException ignored) {
        }
        String errorCode = String.valueOf(code);
        String message = "storage service answered " + code;
        try {
            JSONObject json = new JSONObject(text);
            // A JSON error body overrides the defaults: a 403 carrying {"code":"AccessDenied"}
            // gives errorCode "AccessDenied". A body that is not JSON keeps "403" and the generic
            // message.
            errorCode = json.optString("code", errorCode);
            message = json.optString("message", message);
        } catch (JSONException ignored) {
        }
        // The raw body is kept as errorJson, or null when the service sent none.
        return new ServiceException(message, code, errorCode, text.isEmpty() ? null : text);
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Reads to the end and decodes as UTF-8. The stream is closed even if reading fails.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key is the secret key's UTF-8 bytes. NO_WRAP keeps the Base64 free of line
            // breaks, which a header value cannot contain.
            mac.init(new SecretKeySpec(String.valueOf(credentials.getSecretKey()).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ServiceException("cannot sign the request", e);
        }
    }

    private static String httpDate() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps day and month names in English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String objectPath(String bucketName, String key) {
        StringBuilder path = new StringBuilder("/").append(enc(bucketName)).append('/');
        // Each segment is encoded separately so that slashes in the key remain path separators.
        // The -1 limit keeps empty segments, so "a/b c/" gives "/bucket/a/b%20c/".
        String[] parts = key.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                path.append('/');
            }
            path.append(enc(parts[i]));
        }
        return path.toString();
    }

    private static String enc(String text) {
        try {
            // URLEncoder turns a space into "+", which is replaced with %20 for use in paths. A
            // literal "+" has already been encoded as %2B, so it is unaffected.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String URL_path(String url) {
        try {
            return new URL(url).getPath();
        } catch (IOException e) {
            throw new ServiceException("not an out-link: " + url, e);
        }
    }

    private static JSONArray jsonArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new ServiceException("bad reply from the storage service: " + text, e);
        }
    }

    private static JSONObject jsonObject(String text) {
        try {
            // An empty reply is read as an empty object, so optString then gives "". jsonArray
            // makes no such allowance and throws on an empty reply.
            return new JSONObject(text.isEmpty() ? "{}" : text);
        } catch (JSONException e) {
            throw new ServiceException("bad reply from the storage service: " + text, e);
        }
    }
}
