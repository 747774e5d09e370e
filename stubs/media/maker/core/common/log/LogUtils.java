/* Stand-in for the media maker SDK's logger: logcat only (debug lines when debugEnabled). */
package media.maker.core.common.log;

import android.util.Log;

public class LogUtils {
    public static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
