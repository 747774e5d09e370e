package com.weltetia.lib.light_http_toolkit.util;

/**
 * Supplies a value on demand; read each time the value is needed, so it may change at runtime.
 */
public interface Supplier<T> {
    T get();
}
