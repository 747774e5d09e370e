package jd.dd.contentproviders.base;

/**
 * Callback that receives either a typed result or the failure exception.
 */
public interface SimpleRunnableListener<T> {
    void onSuccess(T result);

    void onFailed(Exception e);
}
