// Stand-in for the maker's gateway-signature library, which no registry serves. It computes a real
// signature: the parameter values, taken in the order of their sorted keys (empty values left
// out), joined with "&", signed with HmacSHA256 under the given secret, as lower-case hex.
package com.weltetia.sdk.gatewaysign;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GatewaySignatureHelper {

    private GatewaySignatureHelper() {
    }

    public static String signature(Map<String, String> params, String secretKey) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(value);
        }
        return hmacSha256Hex(content.toString(), secretKey == null ? "" : secretKey);
    }

    /**
     * Signs a gateway url: the parameters of its query (the body given apart, as the caller put it
     * into the url unencoded) are signed as above, and the url comes back with "&sign=" appended.
     */
    public static String signature(String url, String body, String secretKey) {
        Map<String, String> params = new TreeMap<>();
        int q = url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && !pair.startsWith("body=")) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        params.put("body", body);
        return url + (q >= 0 ? "&" : "?") + "sign=" + signature(params, secretKey);
    }

    private static String hmacSha256Hex(String content, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // An empty key is not allowed by SecretKeySpec; HMAC pads keys with zeros, so one zero byte is the same key.
            byte[] key = secretKey.isEmpty() ? new byte[1] : secretKey.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }
}
