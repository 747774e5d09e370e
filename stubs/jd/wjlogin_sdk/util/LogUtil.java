// Stand-in for the login SDK's logger (jd.wjlogin_sdk), which no registry serves. A plain stand-in:
// it writes to logcat only while enableLog is set (off by default) and records nothing.
package jd.wjlogin_sdk.util;

import android.util.Log;

public class LogUtil {

    public static boolean enableLog = false;

    private LogUtil() {
    }

    public static void LogE(String tag, String message) {
        if (enableLog) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
