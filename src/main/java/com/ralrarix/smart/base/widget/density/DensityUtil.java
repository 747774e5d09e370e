/*
 * Converts dp and sp values to whole pixels using the display metrics density and scaled density.
 * A null context falls back to a factor of 2.0.
 */
package com.ralrarix.smart.base.widget.density;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DensityUtil {

    private static final String TAG = "b";
    private static Point screenSize;

    public static int dp2px(Context context, float dp) {
        float density = getDensity(context);
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 15dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dp * density + 0.5);

    }


    public static int sp2px(Context context, float sp) {
        float scaledDensity = getScaledDensity(context);
        return (int) (sp * scaledDensity + 0.5);
    }

    public static float getDensity(Context context) {
        if (context == null) {
            // With a null context, 10dp becomes 20px.
            return 2.0f;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    public static float getScaledDensity(Context context) {
        if (context == null) {
            return 2.0f;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.scaledDensity;
    }


}
