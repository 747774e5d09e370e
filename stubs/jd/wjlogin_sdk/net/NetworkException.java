// Stand-in for the login SDK's network layer (jd.wjlogin_sdk), which no registry serves: a failed
// request; the cause is the IOException when there is one.
package jd.wjlogin_sdk.net;

public class NetworkException extends Exception {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
