package com.ralrarix.smart.adapter.view.adapter.dialog

import android.app.Activity
import java.lang.ref.WeakReference

object LoadingDialogManager {
    private var dialog: LoadingDialog? = null

    fun show(activity: Activity) {
        val weakReference = WeakReference(activity)
        // Showing a dialog for a finishing activity fails, so skip it.
        val activityIsFinishing = weakReference.get()?.isFinishing == true
        if (activityIsFinishing) {
            return
        }
        // Keeps one loading dialog at a time.
        val dialogIsShowing = dialog?.isShowing == true
        if (dialogIsShowing) {
            return
        }
        try {
            dialog = weakReference.get()?.let { LoadingDialog(it) }
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Cleared so the next show builds a dialog for the current activity.
        dialog = null
    }
}
