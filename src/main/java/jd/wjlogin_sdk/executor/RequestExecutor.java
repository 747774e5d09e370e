package jd.wjlogin_sdk.executor;

import android.util.Pair;

import jd.wjlogin_sdk.tlvtype.TlvPack;

/**
 * 请求执行器接口。
 *
 */
public interface RequestExecutor {

    /**
     * 将字节数据处理为字符串。
     *
     * @param data 字节数据
     * @return 处理后的字符串。
     */
    String decrypt(byte[] data);

    /**
     * 执行请求的入口。
     *
     * @return 应答码，或出错时的错误码。
     */
    int execute();

    /**
     * 获取访问的URL地址。
     *
     * @return URL地址
     */
    String getUrl();

    /**
     * 获取请求处理的最终结果。
     * <p>
     * 如果{@code execute()}失败，则该值为null
     *
     * @return 处理结果 {@code Pair}
     * @see #execute()
     */
    Pair<Byte, TlvPack> getResult();

    /**
     * 返回执行器名称。
     *
     * @return 执行器名称
     */
    String getName();

}
