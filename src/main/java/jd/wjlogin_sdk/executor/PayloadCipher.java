package jd.wjlogin_sdk.executor;

/**
 * 数据加解密接口。
 *
 */
public interface PayloadCipher {

    /**
     * 将字节数据处理为字符串。
     *
     * @param rdata 字节数据
     * @return 处理后的字符串。
     */
    String decrypt(byte[] rdata);

    /**
     * 按类型码将字符串数据处理为字节数组。
     *
     * @param data    字符串数据
     * @param encType 类型码
     * @return 处理后的字节数组。
     */
    byte[] encrypt(String data, int encType);

}
