// Stand-in for the maker's base-widget library (com.jd.lib.un.basewidget), which no registry
// serves: dp to px with the screen density of the device.
package com.jd.lib.un.basewidget.widget.simple.utils;

import android.content.res.Resources;

public class DpiUtils {

    private DpiUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
