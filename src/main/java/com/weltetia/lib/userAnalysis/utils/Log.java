package com.weltetia.lib.userAnalysis.utils;

/**
 * Log output of the user-analysis SDK. The switch and the minimum level are set when a
 * UserAnalysisConfig is built.
 */
public final class Log {

    private static final String TAG = "UserAnalysis";

    public static boolean enableLog = true;
    public static int minLogLevel = android.util.Log.DEBUG;

    private Log() {
    }

    public static void d(String msg) {
        if (enableLog && android.util.Log.DEBUG >= minLogLevel) {
            android.util.Log.d(TAG, msg == null ? "null" : msg);
        }
    }

    public static void e(String msg) {
        if (enableLog && android.util.Log.ERROR >= minLogLevel) {
            android.util.Log.e(TAG, msg == null ? "null" : msg);
        }
    }

    public static void e(Throwable tr) {
        if (enableLog && android.util.Log.ERROR >= minLogLevel) {
            android.util.Log.e(TAG, "", tr);
        }
    }
}
