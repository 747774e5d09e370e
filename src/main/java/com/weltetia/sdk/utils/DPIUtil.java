package com.weltetia.sdk.utils;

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
}
