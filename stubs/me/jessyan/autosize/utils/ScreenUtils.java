// Stand-in for AndroidAutoSize (me.jessyan.autosize), which Maven Central does not serve: screen
// measures read from the system resources.
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The height of the status bar in px, as the system's status_bar_height gives it (0 if none). */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
