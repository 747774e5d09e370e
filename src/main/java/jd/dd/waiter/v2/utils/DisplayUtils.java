package jd.dd.waiter.v2.utils;

import android.content.Context;

/**
 * dp to px for the chat screens.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
