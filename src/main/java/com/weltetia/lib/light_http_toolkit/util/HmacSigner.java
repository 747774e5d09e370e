/*
 * Computes a lowercase hex HMAC-SHA256 signature over the values of a parameter map. Values are
 * taken in ascending key order, empty ones are skipped, and the rest are joined with "&". The
 * joined string is then signed with the UTF-8 bytes of the secret key.
 */
package com.weltetia.lib.light_http_toolkit.util;

import android.text.TextUtils;

import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import java.util.HashMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA256加密签名。加密功能使用了{@link SecretKeySpec}对象。
 *
 */
public final class HmacSigner {

    /**
     * HmacSHA256加密签名。
     *
     * @param params 待加密参数
     * @param secretKey 加密签名key
     */
    public static String sign(HashMap<String, String> params, String secretKey) {
        try {
            String signBeforeStr = null;
            // Returns null when params is null or empty or the key is empty. Any exception is
            // logged and returns "" instead.
            if (null != params && !params.isEmpty() && !TextUtils.isEmpty(secretKey)) {
                TreeSet<String> keys = new TreeSet<String>(params.keySet());

                StringBuilder keyAndValueBuilder = new StringBuilder();

                // Keys are visited in sorted order, but only values are concatenated: {b=2, a=1,
                // c=""} becomes "1&2".
                for (String key : keys) {
                    String value = params.get(key);

                    if (!TextUtils.isEmpty(value)) {
                        keyAndValueBuilder.append(value).append("&"); //只拼接值
                    }
                }

                signBeforeStr = keyAndValueBuilder.toString();
                if (signBeforeStr.endsWith("&") && signBeforeStr.length() > 1) {
                    signBeforeStr = signBeforeStr.substring(0, signBeforeStr.length() - 1);
                }
                byte[] data = signBeforeStr.getBytes("UTF-8");
                byte[] key = secretKey.getBytes("UTF-8");
                SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(signingKey);
                byte[] rawHmac = mac.doFinal(data);
                return toHex(rawHmac);
            }
        } catch (Exception e) {
            LightHttpToolkit.getLogger().e("", e);
            return "";
        }
        return null;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();

        for (int i = 0; null != bytes && i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending. A byte 0x0A gives "a",
            // which the next step pads to "0a", so each byte yields exactly two characters.
            String hex = Integer.toHexString(bytes[i] & 0xFF);

            if (hex.length() == 1) {
                sign.append('0'); //补齐为两位十六进制
            }

            sign.append(hex);
        }

        return sign.toString().toLowerCase();
    }

}
