package com.weltetia.sdk.jdwebview.utils;

import android.content.Context;
import android.os.Build;

/**
 * Screen size and unit helpers.
 */
public class DPIUtils {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Dips to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The device model, never null.
     */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
