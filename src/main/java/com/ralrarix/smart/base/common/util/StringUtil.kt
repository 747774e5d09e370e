package com.ralrarix.smart.base.common.util

/**
 * String checks of the app.
 */
object StringUtil {

    /**
     * Whether the text is null, empty or only whitespace.
     */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
