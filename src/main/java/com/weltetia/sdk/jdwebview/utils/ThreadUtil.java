/*
 * Tells whether the calling thread is the one running Android's main Looper.
 */
package com.weltetia.sdk.jdwebview.utils;

import android.os.Looper;

public class ThreadUtil {
    /**
     * 判断是否是主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
