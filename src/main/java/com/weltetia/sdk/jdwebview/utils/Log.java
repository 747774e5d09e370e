/*
 * Tagged logging wrapper over android.util.Log that puts "JDWebViewSdk-" before every tag. d and i
 * print only while DEBUG is true, but both e overloads always print.
 */
package com.weltetia.sdk.jdwebview.utils;

public class Log {

    /**
     * This is read on every d and i call, so switching it takes effect at once.
     */
    public static boolean DEBUG;
    public static boolean SHOW_X5_LOG; // 是否打印X5内核的log

    private static final String TAG_PREFIX = "JDWebViewSdk-";

    public static void d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG_PREFIX + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(TAG_PREFIX + tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(TAG_PREFIX + tag, msg);
        }
    }
}
