/*
 * Helpers that turn OkHttp requests, socket addresses, exceptions and clock readings into the
 * strings, maps and codes that a TransactionState records for performance reporting. getParamMap
 * merges body parameters from getBodyMap with query parameters from getQueryMap, which reuses
 * splitQuery. getRequestUrl and getParamMap together supply the inputs for request identity
 * generation. TransactionStateUtil maps HTTP method strings to RequestMethodType and exceptions to
 * ErrorCodeAdapter codes, writing both onto a caller-supplied TransactionState. Md5Encrypt and
 * SessionIdCreator derive short hex ids from the clock, and the process id is created once and
 * then cached in a static field. Several helpers swallow their own failures and fall back to an
 * empty string, an empty map or null.
 */
package com.weltetia.common.performance;

import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

public class PerfUtils {
    private static final String TAG = "PerfUtils";

    public static String getHostAddress(Serializable address) {
        if (address == null) {
            return "";
        }
        try {
            String addrStr = address.toString();
            // A string with no slash, or with more than one, does not split into exactly two parts
            // and falls through to the empty result.
            String[] par = addrStr.split("/");
            if (par != null && par.length == 2 && !TextUtils.isEmpty(par[1])) {
                if (par[1].contains(":")) {
                    // lastIndexOf cuts only the final ":port", so the colons inside an IPv6
                    // literal stay in the result.
                    return par[1].substring(0, par[1].lastIndexOf(":"));
                } else {
                    return par[1];
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Decodes the URL query into an insertion-ordered map, with UTF-8 decoding of both the name
     * and the value. A pair without "=" is dropped, and a repeated name keeps its first position
     * but takes the last value. A null or empty query gives an empty map.
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        String[] pairs = {};
        if (!TextUtils.isEmpty(query)) {
            pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                // Checking idx >= 0 rather than > 0 means "=x" is kept, stored under an empty key.
                if (idx >= 0) {
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }
            }

        }

        return query_pairs;
    }

    public static URL getRequestUrl(Request request) {
        URL requestUrl = null;
        try {
            String urlStr = request.url().toString();
            String urlHost = request.header("Host");
            if (!TextUtils.isEmpty(urlHost)) {
                String reqHost = request.url().host();
                if (!TextUtils.equals(reqHost, urlHost)) {
                    urlStr = urlStr.replace("://" + reqHost, "://" + urlHost);
                }
            }
            requestUrl = new URL(urlStr);
        } catch (MalformedURLException e) {
        }
        return requestUrl;
    }

    /**
     * setErrorCodeFromException writes each of these codes both as the error code and as the
     * status code, so a failed call carries a 9xx status instead of an HTTP status.
     */
    public static class ErrorCodeAdapter {
        public static final int ERRCODE_OK = 0;
        public static final int NETWORK_ERRCODE_SOCKET_CONNECT_RESET = 901;
        public static final int NETWORK_ERRCODE_UNKNOWN_HOST = 902;
        public static final int NETWORK_ERRCODE_SOCKET_TIMEOUT = 903;
        public static final int NETWORK_ERRCODE_CONNECT_EXCEPTION = 904;
        public static final int NETWORK_ERRCODE_BAD_URL = 905;
        public static final int NETWORK_ERRCODE_SSL_EXCEPTION = 906;
        public static final int NETWORK_ERRCODE_OTHER = 907;
    }

    public static class TimeUtil {
        /**
         * Formats epoch milliseconds as seconds with six decimals in an English locale, so the
         * separator is always a dot; for example 1500 ms gives "1.500000".
         */
        public static String getCurrentMicrosecond() {
            return "" + String.format(Locale.ENGLISH,"%.6f", (System.currentTimeMillis() + 0.0) / 1000);
        }

        public static String getCurrentMicrosecond(long currentTimeMillis) {
            return "" + String.format(Locale.ENGLISH,"%.6f",  (currentTimeMillis + 0.0) / 1000);
        }
    }

    public static class Md5Encrypt {
        private static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        /**
         * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes of key. If the algorithm
         * or the encoding is unavailable, it throws IllegalStateException instead of returning
         * null.
         */
        public static String md5(String key) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("System doesn't support MD5 algorithm.");
            }
            try {
                messageDigest.update(key.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("System doesn't support your  EncodingException.");
            }
            byte[] bytes = messageDigest.digest();
            return new String(encodeHex(bytes));
        }

        /**
         * Writes two hex characters per byte, high nibble first, so the output is twice the input
         * length.
         */
        public static char[] encodeHex(final byte[] data) {
            final int l = data.length;
            final char[] out = new char[l << 1];
            for (int i = 0,
                 j = 0; i < l; i++) {
                // Masking with 0xF0 before the unsigned shift removes sign extension; for example
                // the byte 0xAB (-85) gives 0xA0, then 10, then 'a'.
                out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
                out[j++] = DIGITS[0x0F & data[i]];
            }
            return out;
        }
    }

    public static class SessionIdCreator {

        private static String processId;

        /**
         * Hashes the current millisecond clock and keeps the first 10 hex characters, so two calls
         * within the same millisecond return the same id.
         */
        public static String create() {
            String timeStr = String.valueOf(System.currentTimeMillis());
            String sessionId = Md5Encrypt.md5(timeStr);
            if (sessionId == null || TextUtils.isEmpty(sessionId)) {
                return timeStr;
            }
            if (sessionId.length() >= 10) {
                return sessionId.substring(0, 10);
            } else {
                return sessionId;
            }
        }

        /**
         * The id is created on the first call under a class-level lock with a second null check,
         * and later calls return the same value for as long as the class stays loaded.
         */
        public static String getProcessId() {
            if (processId == null) {
                synchronized (SessionIdCreator.class) {
                    if (processId == null) {
                        processId = SessionIdCreator.create();
                    }
                }
            }
            return processId;
        }


    }

    public static class TransactionStateUtil {
        private static final String TAG = "TransactionStateUtil";

        public static void setRequestMethod(TransactionState transactionState, String method) {
            transactionState.setRequestMethod(setRequestMethod(method));
        }

        /**
         * Matching is case-insensitive because the input is upper-cased before each comparison. A
         * null method throws NullPointerException, which the caller in the listener swallows.
         */
        public static RequestMethodType setRequestMethod(String method) {
            if (method.toUpperCase().equals("OPTIONS")) {
                return RequestMethodType.OPTIONS;
            }
            if (method.toUpperCase().equals("GET")) {
                return RequestMethodType.GET;
            }
            if (method.toUpperCase().equals("HEAD")) {
                return RequestMethodType.HEAD;
            }
            if (method.toUpperCase().equals("POST")) {
                return RequestMethodType.POST;
            }
            if (method.toUpperCase().equals("PUT")) {
                return RequestMethodType.PUT;
            }
            if (method.toUpperCase().equals("DELETE")) {
                return RequestMethodType.DELETE;
            }
            if (method.toUpperCase().equals("TRACE")) {
                return RequestMethodType.TRACE;
            }
            if (method.toUpperCase().equals("CONNECT")) {
                return RequestMethodType.CONNECT;
            }
            // Any method not listed, such as "PATCH", is recorded as GET.
            return RequestMethodType.GET;
        }

        /**
         * The connection-reset check runs first because the exception it matches is an IOException
         * that would otherwise fall into the generic branch. Each of the remaining types maps to
         * its own code, and anything else maps to NETWORK_ERRCODE_OTHER.
         */
        public static void setErrorCodeFromException(TransactionState state, Exception e) {
            if (e instanceof IOException) {
                if (isSocketECONNRESET(e)) {
                    state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_CONNECT_RESET, getErrMsgFromException(e));
                    state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_CONNECT_RESET);
                    return;
                }
            }
            if (e instanceof UnknownHostException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_UNKNOWN_HOST, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_UNKNOWN_HOST);
            } else if (e instanceof SocketTimeoutException) {
                state.setErrorCode(ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_TIMEOUT, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_TIMEOUT);
            } else if (e instanceof ConnectException) {
                state.setErrorCode(ErrorCodeAdapter.NETWORK_ERRCODE_CONNECT_EXCEPTION, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_CONNECT_EXCEPTION);
            } else if (e instanceof MalformedURLException){
                state.setErrorCode(ErrorCodeAdapter.NETWORK_ERRCODE_BAD_URL, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_BAD_URL);
            } else if (e instanceof SSLException){
                state.setErrorCode(ErrorCodeAdapter.NETWORK_ERRCODE_SSL_EXCEPTION, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_SSL_EXCEPTION);
            } else {
                state.setErrorCode(ErrorCodeAdapter.NETWORK_ERRCODE_OTHER, getErrMsgFromException(e));
                state.setStatusCode(ErrorCodeAdapter.NETWORK_ERRCODE_OTHER);
            }
        }

        /**
         * Detects a connection reset only by the exact message text of a SocketException. A null
         * message throws inside the try and is reported as false.
         */
        public static boolean isSocketECONNRESET(Exception e) {
            if (e == null) {
                return false;
            }
            try {
                if (e instanceof SocketException) {
                    if (e.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                        return true;
                    }
                }
            } catch (Throwable e2) {
            }
            return false;
        }

        /**
         * Builds a "ClassName : message" string, for example "java.net.SocketTimeoutException :
         * timeout", or just the class name when the message is empty.
         */
        public static String getErrMsgFromException(final Throwable e) {
            if (e == null) {
                return "";
            }
            try {
                String name = e.getClass().getName();
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    return name + " : " + message;
                } else {
                    return name;
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            return "";
        }
    }

    public enum RequestMethodType {
        GET,
        POST,
        PUT,
        DELETE,
        HEAD,
        TRACE,
        OPTIONS,
        CONNECT
    }

    /**
     * Body parameters are added first and query parameters second, so a key present in both places
     * takes its query value.
     */
    public static HashMap<String, String> getParamMap(Request request) {
        HashMap<String, String> data = new HashMap<>();
        data.putAll(getBodyMap(request));
        data.putAll(getQueryMap(request));
        return data;
    }

    /**
     * Reads parameters from a FormBody directly. Other bodies are serialized into a buffer and
     * parsed as url-encoded or JSON depending on the content type. Any failure, including a body
     * that cannot be written twice, leaves whatever was collected so far.
     */
    private static Map<String, String> getBodyMap(Request request) {
        HashMap<String, String> param = new HashMap<>();
        try {
            Request newRequest = request.newBuilder().build();
            RequestBody requestBody = newRequest.body();
            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) requestBody;
                    for (int i = 0; i < body.size(); ++i) {
                        param.put(body.name(i), body.value(i));
                    }
                } else {
                    Buffer buffer = new Buffer();
                    // The whole body is copied into memory as UTF-8 text before its content type
                    // is checked.
                    requestBody.writeTo(buffer);
                    String bodyParam = buffer.readUtf8();
                    String contentType = requestBody.contentType() != null ? requestBody.contentType().toString() : null;
                    if (!TextUtils.isEmpty(contentType)) {
                        if (contentType.contains("application/x-www-form-urlencoded")) {
                            String[] pairs = bodyParam.split("&");
                            for (int i = 0; i < pairs.length; i++) {
                                String[] pair = pairs[i].split("=");
                                // Url-encoded values are kept as sent, without decoding. A pair
                                // that does not split into exactly two non-empty parts, such as
                                // "a=" or "a=b=c", is skipped.
                                if (pair != null && pair.length == 2 && !TextUtils.isEmpty(pair[0]) && !TextUtils.isEmpty(pair[1])) {
                                    param.put(pair[0], pair[1]);
                                }
                            }
                        } else if (contentType.contains("application/json")) {
                            try {
                                JSONObject jsonObject = new JSONObject(bodyParam);
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    Object value = jsonObject.get(key);
                                    // Only top-level string values are kept; numbers, booleans,
                                    // arrays and nested objects are ignored.
                                    if (value instanceof String) {
                                        param.put(key, value.toString());
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return param;
    }

    /**
     * Any failure in splitQuery, including a malformed percent escape, results in an empty map.
     */
    private static Map<String, String> getQueryMap(Request request) {
        HashMap<String, String> param = new HashMap<>();
        try {
            URL url = request.url().url();
            Map<String, String> stringStringMap = splitQuery(url);
            param.putAll(stringStringMap);
        } catch (Throwable e) {

        }
        return param;
    }

}
