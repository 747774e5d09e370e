// Stand-in for the maker's log SDK (OKLog), which no registry serves. A plain stand-in: logging is
// off (the level flags are false) and nothing is recorded.
package com.weltetia.sdk.oklog;

public class OKLog {

    public static boolean V = false;
    public static boolean D = false;
    public static boolean I = false;
    public static boolean W = false;
    public static boolean E = false;

    private OKLog() {
    }

    public static void init(OKLogConfig config) {
    }

    public static void v(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void e(String tag, Throwable throwable) {
    }

    public static void e(String tag, String message, Throwable throwable) {
    }

    public static void e(String tag, String message, String detail) {
    }
}
