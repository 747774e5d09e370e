// Stand-in for the Tencent X5 web view SDK (TBS): a value handed back later (file chooser,
// script result). It is Android's own ValueCallback, so either side can take it.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {

    @Override
    void onReceiveValue(T value);
}
