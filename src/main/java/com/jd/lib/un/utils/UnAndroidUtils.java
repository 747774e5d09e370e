package com.jd.lib.un.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Facts about the device's screen.
 */
public class UnAndroidUtils {

    private UnAndroidUtils() {
    }

    /**
     * True when the screen has a cutout (notch) where the activity's window lies. Known only from
     * Android 9 on, once the window is attached; false before.
     */
    public static boolean isDisplayCutoutLocal(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().peekDecorView();
        if (decorView == null) {
            return false;
        }
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
