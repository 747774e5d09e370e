/*
 * Reports an access-token request's result: either the token, or a code, message and exception.
 */
package jd.dd.waiter.login;

public interface IGetTokenCallback {
    void onSucceed(String token);

    void onFailed(int code, String message, Exception exception);
}
