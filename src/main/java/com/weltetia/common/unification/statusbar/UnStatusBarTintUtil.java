package com.weltetia.common.unification.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar of a screen as the screen asks (IStatusController).
 */
public class UnStatusBarTintUtil {

    /**
     * The statusBarHint() value for a transparent status bar.
     */
    private static final int HINT_TRANSPARENT = 1;

    private UnStatusBarTintUtil() {
    }

    /**
     * Sets up the window before the screen's content: a screen that asks for a transparent status
     * bar gets it. Called again on resume.
     */
    public static void init(Activity activity) {
        if (activity instanceof IStatusController && isEnable(activity)
                && ((IStatusController) activity).statusBarTransparentEnable()) {
            setTransparent(activity);
        }
    }

    /**
     * True when the window can colour its status bar (Android 5 on).
     */
    public static boolean isEnable(Activity activity) {
        return activity != null && activity.getWindow() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Applies a screen's hint: 1 lays the content under a transparent status bar; any other hint
     * leaves the status bar as the screen's theme draws it.
     */
    public static void setStatusBar4Base(Activity activity, int hint) {
        if (hint == HINT_TRANSPARENT && isEnable(activity)) {
            setTransparent(activity);
        }
    }

    /**
     * Before the screen's content: a screen drawn under a translucent status bar (its panels slide
     * over the whole window).
     */
    public static void defaultSetTranslucent(Activity activity) {
        if (isEnable(activity)) {
            setTransparent(activity);
        }
    }

    /** Dark status bar icons, for a light screen (Android 6 on); true when they were set. */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity != null && activity.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }

    /** Colours the status bar of activity (Android 5 on). */
    public static void setBackgroundColor(Activity activity, int color) {
        if (isEnable(activity)) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    private static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
