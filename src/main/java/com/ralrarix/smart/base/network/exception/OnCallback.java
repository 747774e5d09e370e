/*
 * Generic callback with success type T and error type R.
 */
package com.ralrarix.smart.base.network.exception;

public interface OnCallback<T,R> {
    void onSuccess(T t);

    void onError(R r);
}
