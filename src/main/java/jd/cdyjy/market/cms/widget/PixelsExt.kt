package jd.cdyjy.market.cms.widget

/** [parsePixels] of this value. */
fun Float?.parsePixels(default: Int = 0): Int = parsePixels(this, default)
