/* Stand-in for the media maker recorder's logger: logcat only. */
package media.maker.lib.core.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
