package com.weltetia.sdk.platform.utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Colours of the platform floors, given as texts ("#RRGGBB" / "#AARRGGBB"). */
public class PlatformTools {

    private PlatformTools() {
    }

    /** The colour of text, or defaultColor when text is empty or no colour. */
    public static int getColorValue(String text, int defaultColor) {
        if (TextUtils.isEmpty(text)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(text.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** The colour of text (transparent when it is no colour). */
    public static int parseColor(String text) {
        return getColorValue(text, Color.TRANSPARENT);
    }
}
