/* Stand-in for the media SDK's logger: logcat only. */
package mediasdk.internal.maker.core.util;

import android.util.Log;

public class LogUtils {
    public static void logError(String message) {
        Log.e("MediaSdk", String.valueOf(message));
    }
}
