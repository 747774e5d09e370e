package com.jd.android.sdk.coreinfo.util;

import android.util.Log;

/** The device-info SDK's log (logcat). */
public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
