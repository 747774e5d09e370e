/*
 * Keeps one shared LoadingDialog. show creates and displays a new dialog unless the activity is
 * finishing or the stored dialog is still showing, and dismiss closes the dialog and forgets it. A
 * second show while one is visible does nothing, so each show pairs with one dismiss.
 */
package com.ralrarix.smart.base.widget.density

import android.app.Activity
import com.ralrarix.smart.base.common.log.LogUtils
import java.lang.ref.WeakReference

object LoadingUtil {

    private var dialog: LoadingDialog? = null

    fun show(activity: Activity) {

        val activityWeakReference = WeakReference(activity)

        //activity正在被销毁,不进行弹窗
        if (activityWeakReference.get() != null && activityWeakReference.get()!!.isFinishing) {
            return
        }

        //正在弹窗不进行弹窗
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        try {
            dialog = activityWeakReference.get()?.let { LoadingDialog(it) }
            LogUtils.log("LoadingUtil->show")
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        LogUtils.log("LoadingUtil->dismiss")
        dialog?.dismiss()
        dialog = null
    }
}
