/*
 * Static helpers for the OkHttp collector. They extract an IP from socket address text, rebuild a
 * request URL using its Host header, and flatten query and body parameters into one map. They also
 * format timestamps, produce MD5 hex strings and a per-process session id, and map method strings
 * and exceptions to an enum and numeric error codes. Several helpers return empty strings, empty
 * maps or null on bad input, while md5 throws IllegalStateException.
 */
package com.jd.framework.performance;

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

/**
 * okhttp埋点工具类
 */
public class PerfUtils {
    private static final String TAG = "PerfUtils";

    public static String getHostAddress(Serializable netAddress) {
        if (netAddress == null) {
            return "";
        }
        try {
            String address = netAddress.toString();
            // 格式如 host.example/203.0.113.1:443
            String[] split = address.split("/");
            if (split == null || split.length != 2 || TextUtils.isEmpty(split[1])) {
                return "";
            }
            if (split[1].contains(":")) {
                return split[1].substring(0, split[1].lastIndexOf(":"));
            }
            return split[1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decodes each pair as UTF-8 and keeps first-seen order. A pair without '=' is dropped, "a="
     * gives an empty value, and a repeated key keeps its last value, so "a=1&b&a=2" gives {a=2}. A
     * missing or empty query gives an empty map.
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (TextUtils.isEmpty(query)) {
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx >= 0) {
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return query_pairs;
    }

    /**
     * 获取请求的URL,替换URL里面的域名为传入的Host(有些接口会让请求Host与URL的Host不同)
     */
    public static URL getRequestUrl(Request request) {
        try {
            String urlStr = request.url().toString();
            String trueHost = request.header("Host");
            if (!TextUtils.isEmpty(trueHost)) {
                String host = request.url().host();
                if (!TextUtils.equals(host, trueHost)) {
                    urlStr = urlStr.replace("://" + host, "://" + trueHost);
                }
            }
            return new URL(urlStr);
        } catch (MalformedURLException e) {
            return null;
        }
    }


    /**
     * 获取请求的所有参数（含  query string：xxx/xxx?xxxx  body：Request Payload/Request Data/QueryString）
     */
    public static HashMap<String, String> getParamMap(Request request) {
        // Body parameters go in first, so a query parameter with the same key overwrites the body
        // value.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.putAll(getBodyMap(request));
        paramMap.putAll(getQueryMap(request));
        return paramMap;
    }

    /**
     * 获取请求的body
     */
    private static Map<String, String> getBodyMap(Request request) {
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body != null) {
                if (body instanceof FormBody) {
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        String name = ((FormBody) body).name(i);
                        String value = ((FormBody) body).value(i);
                        paramMap.put(name, value);
                    }
                } else {
                    // Every non-form body is written out whole into memory and read as UTF-8
                    // before its content type is checked, even when that type is then ignored.
                    final Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    String bodyStr = buffer.readUtf8();
                    String bodyType = null;
                    if (body.contentType() != null) {
                        bodyType = body.contentType().toString();
                    }
                    if (!TextUtils.isEmpty(bodyType)) {
                        if (bodyType.contains("application/x-www-form-urlencoded")) {//FormBody的ContentType类型
                            //第一种类型参数格式： textType1=text1&textType1=text2&textType1=text3
                            String[] split = bodyStr.split("&");
                            for (int i = 0; i < split.length; i++) {
                                String[] textSplit = split[i].split("=");
                                if (textSplit == null || textSplit.length != 2 || TextUtils.isEmpty(textSplit[0]) || TextUtils.isEmpty(textSplit[1])) {
                                    continue;
                                }
                                paramMap.put(textSplit[0], textSplit[1]);
                            }
                        } else if (bodyType.contains("application/json")) {//JSONBody的ContentType类型
                            //第二种类型参数格式：{ "options": { "limit": 0, "offset": 0 }, "guid": "userId", "accessToken": "accessToken"}
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(bodyStr);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object o = jsonObject.get(key);
                                    if (o instanceof String) {//只存储string类型的值
                                        paramMap.put(key, o.toString());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            //do nothing
        }
        return paramMap;
    }

    /**
     * 获取请求的query string
     */
    private static Map<String, String> getQueryMap(Request request) {
        // Any error in parsing the query leaves this map empty instead of failing getParamMap.
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            paramMap.putAll(splitQuery(request.url().url()));
        } catch (Throwable e) {
            //do nothing
        }
        return paramMap;
    }


    public static class TimeUtil {
        /**
         * Seconds since the epoch with six decimals, for example 1500 ms gives "1.500000".
         * Locale.ENGLISH forces '.' as the decimal separator.
         */
        public static String getCurrentMicrosecond() {
            return "" + String.format(Locale.ENGLISH, "%.6f", ((System.currentTimeMillis() + 0.0) / 1000));
        }

        public static String getCurrentMicrosecond(long t) {
            return "" + String.format(Locale.ENGLISH, "%.6f", ((t + 0.0) / 1000));
        }
    }

    public static class Md5Encrypt {
        private final static char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        /**
         * Hashes the UTF-8 bytes and returns 32 lowercase hex characters.
         */
        public static String md5(String string) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("System doesn't support MD5 algorithm.");
            }

            try {
                md.update(string.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("System doesn't support your  EncodingException.");
            }

            byte[] bytes = md.digest();

            return new String(encodeHex(bytes));
        }

        /**
         * Writes two lowercase hex characters per byte, high nibble first, so the output is twice
         * the input length, for example byte 0xA3 gives "a3". Masking with 0xF0 before the
         * unsigned shift strips the sign extension from the byte-to-int promotion.
         */
        public static char[] encodeHex(byte[] data) {
            int l = data.length;
            char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
                out[j++] = DIGITS[0x0F & data[i]];
            }
            return out;
        }
    }

    public static class SessionIdCreator {
        private static String processId;

        /**
         * Takes the first 10 hex characters of the MD5 of the current millisecond. Since md5
         * yields 32 characters, the shorter-result and raw-key fallbacks only apply if it returns
         * less. Two calls in the same millisecond give the same id.
         */
        public static String create() {
            String key = String.valueOf(System.currentTimeMillis());
            String md5Key = PerfUtils.Md5Encrypt.md5(key);
            if (md5Key != null) {
                if (!TextUtils.isEmpty(md5Key)) {
                    if (md5Key.length() >= 10) {
                        return md5Key.substring(0, 10);
                    } else {
                        return md5Key;
                    }
                }
            }
            return key;
        }

        /**
         * Created once, on the first call, and the same value is returned for the rest of the
         * process.
         */
        public static String getProcessId() {
            if (processId == null) {
                synchronized (SessionIdCreator.class) {
                    if (processId == null) {
                        processId = create();
                    }
                }
            }
            return processId;
        }

    }

    /**
     * These codes are written as both the error code and the status code of a failed call, so they
     * stay apart from standard HTTP status values.
     */
    public static class ErrorCodeAdapter {
        //正确
        public static final int ERRCODE_OK = 0;//正确
        //socket SocketException: recvfrom failed: ECONNRESET (Connection reset by peer)
        public static final int NETWORK_ERRCODE_SOCKET_CONNECT_RESET = 901;
        //UnknownHost
        public static final int NETWORK_ERRCODE_UNKNOWN_HOST = 902;
        //socket SocketTimeoutException
        public static final int NETWORK_ERRCODE_SOCKET_TIMEOUT = 903;
        //ConnectException
        public static final int NETWORK_ERRCODE_CONNECT_EXCEPTION = 904;
        //java.net.MalformedURLException
        public static final int NETWORK_ERRCODE_BAD_URL = 905;
        //javax.net.ssl.SSLException:
        public static final int NETWORK_ERRCODE_SSL_EXCEPTION = 906;
        //其他
        public static final int NETWORK_ERRCODE_OTHER = 907;
    }

    public enum RequestMethodType {
        GET, POST, PUT, DELETE, HEAD, TRACE, OPTIONS, CONNECT
    }

    public static class TransactionStateUtil {

        private static final String TAG = "TransactionStateUtil";

        public static void setRequestMethod(TransactionState type, String method) {
            type.setRequestMethod(setRequestMethod(method));
        }

        /**
         * Matching is case-insensitive, so "post" gives POST, and an unrecognized method such as
         * "PATCH" falls back to GET. A null method throws NullPointerException.
         */
        public static RequestMethodType setRequestMethod(String method) {
            if (method.toUpperCase().equals("OPTIONS")) {
                return RequestMethodType.OPTIONS;
            } else if (method.toUpperCase().equals("GET")) {
                return RequestMethodType.GET;
            } else if (method.toUpperCase().equals("HEAD")) {
                return RequestMethodType.HEAD;
            } else if (method.toUpperCase().equals("POST")) {
                return RequestMethodType.POST;
            } else if (method.toUpperCase().equals("PUT")) {
                return RequestMethodType.PUT;
            } else if (method.toUpperCase().equals("DELETE")) {
                return RequestMethodType.DELETE;
            } else if (method.toUpperCase().equals("TRACE")) {
                return RequestMethodType.TRACE;
            } else if (method.toUpperCase().equals("CONNECT")) {
                return RequestMethodType.CONNECT;
            }
            return RequestMethodType.GET;
        }

        /**
         * Order matters: the reset check runs before the ConnectException check even though both
         * cover SocketException subclasses. Any unmatched type maps to NETWORK_ERRCODE_OTHER.
         */
        public static void setErrorCodeFromException(TransactionState state, Exception e) {
            if (e instanceof IOException && isSocketECONNRESET(e)) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_CONNECT_RESET, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_CONNECT_RESET);
            } else if (e instanceof UnknownHostException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_UNKNOWN_HOST, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_UNKNOWN_HOST);
            } else if (e instanceof SocketTimeoutException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_TIMEOUT, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SOCKET_TIMEOUT);
            } else if (e instanceof ConnectException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_CONNECT_EXCEPTION, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_CONNECT_EXCEPTION);
            } else if (e instanceof MalformedURLException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_BAD_URL, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_BAD_URL);
            } else if (e instanceof SSLException) {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SSL_EXCEPTION, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_SSL_EXCEPTION);
            } else {
                state.setErrorCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_OTHER, getErrMsgFromException(e));
                state.setStatusCode(PerfUtils.ErrorCodeAdapter.NETWORK_ERRCODE_OTHER);
            }
        }

        // java.net.SocketException: recvfrom failed: ECONNRESET (Connection reset by peer)
        public static boolean isSocketECONNRESET(Exception e) {
            // True only for a SocketException whose message contains that exact reset text. A null
            // message throws inside and is caught, giving false.
            try {
                if (e == null) {
                    return false;
                }
                if (e instanceof SocketException) {
                    if (e.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Throwable exception) {
                return false;
            }
        }

        /**
         * Formats as "class name : message", for example "java.net.SocketTimeoutException :
         * timeout". An empty message gives the class name alone.
         */
        public static String getErrMsgFromException(Throwable e) {
            try {
                if (e == null) {
                    return "";
                }
                String exceptionName = e.getClass().getName();
                String exceptionMessage = e.getMessage();
                if (!TextUtils.isEmpty(exceptionMessage)) {
                    return exceptionName + " : " + exceptionMessage;
                }
                return exceptionName;
            } catch (Throwable exception) {
                exception.printStackTrace();
                return "";
            }
        }
    }
}
