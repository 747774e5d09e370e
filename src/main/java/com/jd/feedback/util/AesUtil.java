package com.jd.feedback.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of the feedback SDK's request signs. The key is the secret's bytes cut or
 * zero-padded to 16 bytes; the IV likewise (an empty IV is 16 zero bytes).
 */
public class AesUtil {
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fit(key), "AES"), new IvParameterSpec(fit(iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fit(key), "AES"), new IvParameterSpec(fit(iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }

    private static byte[] fit(byte[] bytes) {
        byte[] out = new byte[16];
        if (bytes != null) {
            System.arraycopy(bytes, 0, out, 0, Math.min(16, bytes.length));
        }
        return out;
    }
}
