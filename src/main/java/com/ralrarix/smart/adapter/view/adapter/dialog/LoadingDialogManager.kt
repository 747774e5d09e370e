/*
 * Keeps at most one loading dialog for the whole process. show builds and displays a dialog for
 * the given activity and dismiss closes it and clears the field. Activity lifecycle callbacks,
 * registered once on the application, close the dialog when the activity that owns it is
 * destroyed.
 */
package com.ralrarix.smart.adapter.view.adapter.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object LoadingDialogManager {
    private var dialog: LoadingDialog? = null
    /**
     * A weak reference lets the singleton point at the activity without keeping it alive; it is
     * only read to match the destroyed activity.
     */
    private var dialogActivity: WeakReference<Activity>? = null
    /**
     * Guards registration so the callbacks are added to the application only once.
     */
    private var callbacksRegistered = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // A dialog left open must not outlive the activity that shows it.
            if (dialogActivity?.get() === activity) {
                dismiss()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun show(activity: Activity) {
        val weakReference = WeakReference(activity)
        // Activities that are already finishing are skipped because their window may already be
        // gone.
        val activityIsFinishing = weakReference.get()?.isFinishing == true
        if (activityIsFinishing) {
            return
        }
        // A second show while a dialog is visible does nothing, even when it comes from another
        // activity.
        val dialogIsShowing = dialog?.isShowing == true
        if (dialogIsShowing) {
            return
        }
        try {
            dialog = weakReference.get()?.let { LoadingDialog(it) }
            dialogActivity = weakReference
            if (!callbacksRegistered) {
                activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                callbacksRegistered = true
            }
            dialog?.show()
        } catch (e: Exception) {
            // Failures while creating or showing the dialog are printed and swallowed. A dialog
            // that never appeared reports isShowing false, so the next show builds a new one.
            e.printStackTrace()
        }
    }

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // The field is cleared in every case, so the next show builds a fresh dialog for its
        // caller's activity.
        dialog = null
    }
}
