// Stand-in for the login SDK's network layer (jd.wjlogin_sdk), which no registry serves.
package jd.wjlogin_sdk.net;

import android.util.Pair;

import jd.wjlogin_sdk.executor.RequestExecutor;

public interface HttpRequest {

    String getUrl();

    /**
     * Sends the request; the executor turns the body into the text that goes out.
     *
     * @return the HTTP status and the bytes of the answer
     */
    Pair<Integer, byte[]> execute(RequestExecutor executor) throws NetworkException;
}
