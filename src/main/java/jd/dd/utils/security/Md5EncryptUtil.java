/*
 * Hashes text with MD5 over its UTF-8 bytes and writes each of the 16 digest bytes as two hex
 * digits, high nibble first.
 */
package jd.dd.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of UTF-8 text as 32 lower-case hex digits.
 */
public class Md5EncryptUtil {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The & 0xf masks drop the sign of negative bytes: the byte 0xA3 gives (b >> 4) &
                // 0xf = 10, so 'a', then 3, so '3'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
