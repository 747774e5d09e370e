/*
 * Builds gateway URLs and signs requests. A URL is the configured host plus an /api or /openapi
 * path and an optional functionId. The signing forms then append appKey, time, checksum and a
 * random requestId as query parameters. The checksum is the SHA-1 hex of the app secret, the MD5
 * hex of the Gson-serialized body and the millisecond time, joined in that order. The key and the
 * secret are read from the application's manifest meta-data.
 */
package jd.dd.http;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.utils.ManifestUtils;

public abstract class JSLRequest {

    private static final Gson sGson = new Gson();

    /**
     * isOpenApi picks /openapi over /api, and a null or empty funcId gives the bare path. For
     * example, buildUrl(false, "x") yields host + "/api?functionId=x".
     */
    public static String buildUrl(boolean isOpenApi, String funcId) {
        String url = ConfigCenter.HttpGateway.HOST_HTTP();
        String securityUrl = isOpenApi? url + "/openapi" : url + "/api";
        return TextUtils.isEmpty(funcId) ? securityUrl : securityUrl + "?functionId=" + funcId;
    }

    public static String buildUrl(String funcId) {
        return buildUrl(false, funcId);
    }

    public static String buildUrl() {
        return buildUrl(false, null);
    }

    public static String buildUrl(boolean isOpenApi, String funcId, Map<String, Object> body) {
        String url = buildUrl(isOpenApi, funcId);
        String appKey = ManifestUtils.getMetaValue(DDApp.getApplication(), "JSL_B_APP_KEY");
        String appSercet = ManifestUtils.getMetaValue(DDApp.getApplication(), "JSL_B_APP_SECRET");
        // One timestamp goes into both the time parameter and the checksum, so the receiver can
        // recompute the checksum from the value it is sent.
        Long currentTime = System.currentTimeMillis();
        // A null body leaves md5 null, and string concatenation in encodeSHA1 then puts the text
        // "null" between the secret and the time.
        String bodyStr = body == null ? null : sGson.toJson(body);
        String md5 = bodyStr == null ? null : encodeMD5(bodyStr);
        String finalStr = encodeSHA1(appSercet, md5, String.valueOf(currentTime));
        String finalUrl = url + "&appKey=" + appKey + "&time=" + currentTime + "&checksum=" + finalStr + "&requestId=" + UUID.randomUUID();
        return finalUrl;
    }

    /**
     * Same signing as the three-argument form, but onto a caller-supplied URL. A null or empty url
     * becomes "", so the result then starts with "&appKey=".
     */
    public static String buildUrl(String url, Map<String, Object> body) {
        url = TextUtils.isEmpty(url) ? "" : url;
        String appKey = ManifestUtils.getMetaValue(DDApp.getApplication(), "JSL_B_APP_KEY");
        String appSercet = ManifestUtils.getMetaValue(DDApp.getApplication(), "JSL_B_APP_SECRET");
        Long currentTime = System.currentTimeMillis();
        String bodyStr = body == null ? null : sGson.toJson(body);
        String md5 = bodyStr == null ? null : encodeMD5(bodyStr);
        String finalStr = encodeSHA1(appSercet, md5, String.valueOf(currentTime));
        String finalUrl = url + "&appKey=" + appKey + "&time=" + currentTime + "&checksum=" + finalStr + "&requestId=" + UUID.randomUUID();
        return finalUrl;
    }

    /**
     * Uses the same Gson as the checksum, so the body text matches what was hashed as long as the
     * map is not changed between the calls.
     */
    public static String buildBody(Map<String, Object> map) {
        return sGson.toJson(map);
    }

    /**
     * Joins secret, md5 and time with no separators and hashes their default-charset bytes. Any
     * failure is rethrown as an unchecked RuntimeException.
     */
    public static String encodeSHA1(String appSercet, String md5, String time) {
        String content = appSercet + md5 + time;
        try {
            MessageDigest digest = MessageDigest.getInstance("sha1");
            byte[] bytes = content.getBytes();
            digest.update(bytes);
            byte[] result = digest.digest();
            return getFormattedText(result);
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Hex MD5 of the text's default-charset bytes. This is the body hash that encodeSHA1 takes as
     * its md5 argument.
     */
    public static String encodeMD5(String originalText) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] mdBytes = originalText.getBytes();
            byte[] digestBytes = md.digest(mdBytes);
            String digestString = getFormattedText(digestBytes);
            return digestString;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("no md5 Algorithm");
        }
    }

    /**
     * Each byte becomes two lowercase hex characters, high nibble first. Masking with 0x0f after
     * the shift removes sign extension, so the byte 0xA3 (-93) gives 'a' and then '3'.
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    /**
     * Lookup table indexed by nibble value, 0 to 15.
     */
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
}
