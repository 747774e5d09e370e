package jd.cdyjy.market.utils.android

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to px with the system display density (no Context needed).
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Float): Int = dpToPx(dp)
}
