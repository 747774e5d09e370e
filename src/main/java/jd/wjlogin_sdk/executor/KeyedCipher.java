/*
 * Wraps CryptoUtil for PayloadCipher. decrypt makes a fresh key and runs the bytes through
 * CryptoUtil.encrypt. encrypt runs a string back through CryptoUtil.decrypt with that key, but
 * only for type code 200.
 */
package jd.wjlogin_sdk.executor;

import jd.wjlogin_sdk.util.CryptoUtil;

/**
 * 使用每次新生成的密钥处理数据的实现。
 *
 */
public class KeyedCipher implements PayloadCipher {

    /**
     * Replaced on every decrypt call and read by encrypt; it stays null until decrypt has run
     * once.
     */
    String key;

    /**
     * 生成新的密钥，并用它处理数据。
     */
    @Override
    public String decrypt(byte[] data) {
        try {
            key = CryptoUtil.generateKey();
            return CryptoUtil.encrypt(data, key);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 仅处理类型码为200的数据，使用上次生成的密钥；其余情况返回null。
     */
    @Override
    public byte[] encrypt(String data, int encType) {
        byte[] bret = null;
        // AbstractExecutor passes the first element of the response pair as the type code, so any
        // other value yields null and parseResponse produces no result.
        if (encType == 200) {
            try {
                bret = CryptoUtil.decrypt(data, key);
            } catch (final Exception e) {
                e.printStackTrace();
                bret = null;
            }
        }
        return bret;
    }

}
