package com.ralrarix.smart.base.common.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts plain text on the system clipboard (the wallet screens copy the bank card number).
 */
object ClipboardUtils {
    @JvmStatic
    fun copy(text: String, context: Context) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
