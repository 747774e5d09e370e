package jd.cdyjy.market.cms.widget

import jd.cdyjy.market.utils.android.DimenUtils

/**
 * A CMS size (design units, twice the dp) in px: half the value in dp; [default] when null.
 */
fun parsePixels(value: Float?, default: Int = 0): Int =
    value?.let { DimenUtils.dpToPx(it / 2f) } ?: default
