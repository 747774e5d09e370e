package com.weltetia.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Density units with the screen density of the device.
 */
public class DPIUtil {

    private DPIUtil() {
    }

    /**
     * Dips to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The width of the screen in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the screen in pixels (the display this app runs on). */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The height of the screen in pixels. */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A size of a 720 pixels wide design, scaled to the width of this screen. */
    public static int getWidthByDesignValue720(Context context, int designValue) {
        return (int) (designValue * getWidth(context) / 720f + 0.5f);
    }
}
