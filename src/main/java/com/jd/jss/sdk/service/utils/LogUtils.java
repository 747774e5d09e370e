/*
 * Sends SDK log lines to logcat and, after setNeedPrintToFile turns file output on with a folder,
 * appends each one as "tag: message" to jss-sdk.log there; e ignores the LOG switch, d does not.
 */
package com.jd.jss.sdk.service.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The storage SDK's log: logcat when LOG is on, and a log file in a folder when asked. */
public class LogUtils {
    public static boolean LOG = false;
    private static boolean printToFile;
    private static String logDir;

    public static void setNeedPrintToFile(boolean need, String dir, boolean append) {
        printToFile = need;
        logDir = dir;
        // Without append, an enabled file log with a folder starts by deleting the old file.
        if (need && !append && dir != null) {
            new File(dir, "jss-sdk.log").delete();
        }
    }

    public static void d(String tag, String message) {
        if (!LOG) {
            return;
        }
        Log.d(tag, String.valueOf(message));
        write(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        write(tag, message);
    }

    /**
     * Synchronized, so callers on different threads write one whole line at a time; the file is
     * reopened for appending on every call.
     */
    private static synchronized void write(String tag, String message) {
        if (!printToFile || logDir == null) {
            return;
        }
        try (FileWriter out = new FileWriter(new File(logDir, "jss-sdk.log"), true)) {
            out.write(tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
