package com.weltetia.sdk.platform.business.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.weltetia.sdk.platform.utils.PlatformTools;

/** Colours and backgrounds of the platform floors' buttons. */
public class BusinessTools {

    private BusinessTools() {
    }

    /** Text colours: pressedColor while pressed, normalColor otherwise. */
    public static ColorStateList createColorStateList(int pressedColor, int normalColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, normalColor});
    }

    /**
     * A background that is the gradient of normal (comma-separated colours, left to right; the
     * default when empty), and of pressed while pressed; null when a gradient has no colour.
     */
    public static Drawable getColorDrawable(String normal, String normalDefault, String pressed, String pressedDefault) {
        Drawable normalDrawable = gradient(TextUtils.isEmpty(normal) ? normalDefault : normal);
        Drawable pressedDrawable = gradient(TextUtils.isEmpty(pressed) ? pressedDefault : pressed);
        if (normalDrawable == null || pressedDrawable == null) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    private static Drawable gradient(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return null;
        }
        String[] parts = colors.split(",");
        int[] values = new int[Math.max(parts.length, 2)];
        for (int i = 0; i < parts.length; i++) {
            values[i] = PlatformTools.getColorValue(parts[i], 0);
            if (values[i] == 0) {
                return null;
            }
        }
        if (parts.length == 1) {
            values[1] = values[0];
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, values);
    }
}
