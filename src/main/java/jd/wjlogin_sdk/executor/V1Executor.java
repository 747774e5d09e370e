/*
 * Installs a new KeyedCipher, runs its HTTP request with itself passed in, parses the reply and
 * returns the first element of the response pair as its code.
 */
package jd.wjlogin_sdk.executor;

import jd.wjlogin_sdk.net.HttpRequest;
import jd.wjlogin_sdk.net.NetworkException;

/**
 * 使用{@code KeyedCipher}的执行器实现。
 *
 */
public class V1Executor extends AbstractExecutor {

    public V1Executor(HttpRequest req, short clientId, short clientVersion) {
        super(req, clientId, clientVersion);
        cipher = new KeyedCipher();
    }

    @Override
    public int execute() {
        try {
            response = request.execute(this);
            // result is overwritten with what parseResponse returns, so it is null whenever
            // parsing fails.
            result = parseResponse();
            return response.first;
        } catch (Throwable th) {
            th.printStackTrace();
            // A NetworkException goes through toErrorCode and gives -101 or -100; any other
            // throwable gives -102.
            if (th instanceof NetworkException) {
                return toErrorCode(th);
            } else {
                return -102;
            }
        }
    }

    @Override
    public String getName() {
        return "V1Executor";
    }

}
