/*
 * Converts between dp and pixels and reads the screen's size and density. The methods without a
 * context read the display metrics of DDApp's application on each call, while dip2px and px2dip
 * use the metrics of the context they are given.
 */
package jd.dd.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import jd.dd.DDApp;

/**
 * Screen density helpers, from the application's display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return DDApp.getApplication().getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The pixel size of a dimension resource.
     */
    public static float px(int dimenRes) {
        return DDApp.getApplication().getResources().getDimension(dimenRes);
    }
}
