/*
 * Encrypts and decrypts text with AES. encrypt turns UTF-8 text into cipher bytes and then into
 * hex through HexEncoder, and decrypt reverses those steps. Both derive the key with keySpec, so a
 * value decrypts only with the key text it was encrypted with.
 */
package jd.dd.utils.security;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of UTF-8 text with a text key, the cipher text written as lower-case hex
 * (HexEncoder). The key's UTF-8 bytes are cut or zero-padded to 16 bytes.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf cuts or zero-pads the key to 16 bytes, giving AES-128. A 20-byte key keeps
        // its first 16 bytes, so two keys that share those bytes act alike.
        byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(raw, "AES");
    }

    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream hex = new ByteArrayOutputStream();
        new HexEncoder().encode(out, 0, out.length, hex);
        return new String(hex.toByteArray(), StandardCharsets.US_ASCII);
    }

    public static String decrypt(String hexData, String key) throws Exception {
        byte[] in = hexData.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new HexEncoder().decode(in, 0, in.length, bytes);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // doFinal can throw, for instance when a wrong key makes the padding check fail. Like
        // every failure here, the exception goes to the caller.
        return new String(cipher.doFinal(bytes.toByteArray()), StandardCharsets.UTF_8);
    }
}
