/*
 * Reads the screen size and converts dp to pixels, all from the context's display metrics.
 */
package com.jd.lib.mediamaker.jack.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels, from the context's display metrics. */
public class AmDpiUtil {
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
