package jd.cdyjy.market.cms.widget

import android.graphics.Color

/**
 * A CMS colour: "#RRGGBB", "#RRGGBBAA" (alpha last, as the CMS writes it) or any form
 * Color.parseColor reads; [default] when blank or unreadable.
 */
fun parseColor(color: String?, default: Int): Int {
    val value = color?.trim()
    if (value.isNullOrEmpty()) return default
    return try {
        if (value.length == 9 && value[0] == '#') {
            Color.parseColor("#" + value.substring(7, 9) + value.substring(1, 7))
        } else {
            Color.parseColor(value)
        }
    } catch (e: Exception) {
        default
    }
}
