// Stand-in for the login SDK's cipher (jd.wjlogin_sdk), which no registry serves. Each request has
// a fresh session key (generateKey); a packet is sent as "<key>:<hex of IV and AES/CBC cipher
// text>" so that the sign-in server can read it and answer under the same key. The real SDK's key
// exchange is not known; here the key travels with the packet.
package jd.wjlogin_sdk.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /** A new 128-bit key as 32 hex digits. */
    public static String generateKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return ByteUtil.parseByte2HexStr(key);
    }

    /** The key that a packet made by encrypt travels under. */
    public static String keyOf(String packet) {
        int colon = packet.indexOf(':');
        return colon < 0 ? null : packet.substring(0, colon);
    }

    public static String encrypt(byte[] data, String key) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ByteUtil.parseHexStr2Byte(key), "AES"), new IvParameterSpec(iv));
        return key + ":" + ByteUtil.parseByte2HexStr(iv) + ByteUtil.parseByte2HexStr(cipher.doFinal(data));
    }

    public static byte[] decrypt(String packet, String key) throws Exception {
        String hex = packet.trim().substring(packet.trim().indexOf(':') + 1);
        byte[] bytes = ByteUtil.parseHexStr2Byte(hex);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ByteUtil.parseHexStr2Byte(key), "AES"),
                new IvParameterSpec(bytes, 0, 16));
        return cipher.doFinal(bytes, 16, bytes.length - 16);
    }
}
