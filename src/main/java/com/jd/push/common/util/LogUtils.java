/*
 * A singleton front for android.util.Log that passes each tag straight through; the vararg
 * overloads of i and e first build the message with String.format.
 */
package com.jd.push.common.util;

import android.util.Log;

/**
 * The push library's log, to logcat. A message with arguments is a String.format pattern.
 */
public class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /**
     * With no arguments, the pattern is returned untouched, so a lone "%" is never parsed; a null
     * pattern becomes "null". For example, format("took %d ms", 12) gives "took 12 ms".
     */
    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        return String.format(format, args);
    }
}
