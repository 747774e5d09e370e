package jd.dd.network.http.okhttp;

/**
 * Result of a chat HTTP call, on the main thread.
 */
public interface NetCallBack<T> {

    void success(T result);

    void fail(Exception e);
}
