/* Stand-in for the media editor's density helper: dp to pixels with the display's density. */
package internal.media.core.common.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
