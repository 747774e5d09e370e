/*
 * Loading dialog that shows a fixed layout on a transparent window background; it is not
 * cancelable, so neither back nor an outside touch closes it, and only dismiss removes it.
 */
package com.ralrarix.smart.base.widget.density

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ralrarix.smart.base.widget.R

class LoadingDialog(context: Context) : Dialog(context, R.style.base_widget_common_dialog_style) {

    init {
        setContentView(R.layout.base_widget_common_dialog_loading)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
