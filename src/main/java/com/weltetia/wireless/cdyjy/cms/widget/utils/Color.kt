/*
 * Parses hex color strings into Android color ints, giving 0 whenever the format is unsupported or
 * parsing fails.
 */
package com.weltetia.wireless.cdyjy.cms.widget.utils

import android.graphics.Color

/**
 * 获取颜色值，#AARRGGBB
 */
val String.toColorIntFromAHEX
    get() = try {
        Color.parseColor(this)
    } catch (e: Exception) {
        0
    }

/**
 * 获取颜色值，#RRGGBBAA
 */
val String.toColorIntFromHEXA
    get() = if (isBlank() || first() != '#' || length < 7) {
        0
    } else try {
        // Moves the trailing alpha pair to the front, so "#11223380" parses as "#80112233"; a
        // length of 8 gives 0.
        if (length == 7) Color.parseColor(this) else if (length >= 9) Color.parseColor("#" + substring(7, 9) + substring(1, 7)) else 0
    } catch (e: Exception) {
        0
    }
