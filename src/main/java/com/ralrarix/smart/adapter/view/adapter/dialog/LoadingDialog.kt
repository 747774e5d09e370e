/*
 * Loading dialog built from a fixed style and layout. Back presses and outside touches cannot
 * close it, and its window background is transparent, so only the layout's own drawing shows.
 */
package com.ralrarix.smart.adapter.view.adapter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ralrarix.smart.adapter.R

class LoadingDialog(context: Context) : Dialog(
    context, R.style.base_widget_common_dialog_style
) {
    init {
        setContentView(R.layout.base_widget_common_dialog_loading)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
