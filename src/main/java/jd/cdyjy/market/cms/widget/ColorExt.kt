package jd.cdyjy.market.cms.widget

/** [parseColor] of this text. */
fun String?.parseColor(default: Int): Int = parseColor(this, default)
