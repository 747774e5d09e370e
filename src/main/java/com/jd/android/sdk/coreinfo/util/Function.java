package com.jd.android.sdk.coreinfo.util;

/** Turns a value of T into one of R. */
public interface Function<T, R> {
    R apply(T t);
}
