/* Stand-in for the media editor's logger: logcat only. */
package internal.media.core.common.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
