package jd.wjlogin_sdk.executor;

import android.util.Pair;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.tlvtype.TlvPack;

/**
 * 登录回调接口。
 *
 */
public interface LoginCallback {

    /**
     * 返回处理结果时回调。
     * <p>
     * 调用发生在{@code UI}线程。
     *
     * @param aPair 请求处理最终结果的Pair。
     *              <pre>
     *      Pair.first: 加密类型
     *      Pair.second: Tlv数据链
     *              </pre>
     */
    void onResult(Pair<Byte, TlvPack> aPair);

    /**
     * 返回错误时回调。
     * <p>
     * 调用发生在{@code UI}线程。
     *
     * @param errorResult 错误结果。
     */
    void onError(ErrorResult errorResult);

}
