/*
 * Stores the most recent broadcast in a companion field shared by all instances and shows it as a
 * snackbar when an observed Activity next resumes. onReceive only stores the intent, and the
 * ON_RESUME handler records the Activity and reads the msg and resId extras. For the
 * jdid_show_snackBar action it then posts a delayed runnable that builds a centered, rounded
 * snackbar with an optional left icon. ON_DESTROY unregisters the receiver from that Activity and
 * stops observing its lifecycle.
 */
package jd.cdyjy.market.commonui.widget.snackbar

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import java.util.HashSet
import jd.cdyjy.market.utils.android.ThreadUtils

class SnackBarReceiver : BroadcastReceiver(), LifecycleObserver {
    companion object {
        private val TAG = SnackBarReceiver::class.java.simpleName
        /**
         * Keyed by Activity.toString(); this class only ever removes entries, on destroy.
         */
        private var activeActivities: MutableSet<String> = HashSet()
        /**
         * Shared across instances, so a later broadcast overwrites one not yet shown, and the
         * first observer to resume consumes it.
         */
        private var pendingIntent: Intent? = null
    }
    private var activityRef: WeakReference<Activity>? = null

    override fun onReceive(context: Context, intent: Intent) {
        pendingIntent = intent
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner?) {
        // If the owner is not an Activity the reference holds null, so nothing is shown but the
        // pending intent is still cleared below.
        activityRef = WeakReference<Activity>(owner as? Activity)
        pendingIntent?.let {
            val msg = it.getStringExtra("msg")
            val resId = it.getIntExtra("resId", -1)
            it.action?.let { action ->
                if (msg != null) {
                    showSnackBar(action, msg, resId)
                }
            }
            // Cleared even when the action or msg is missing, so a malformed broadcast is dropped
            // rather than retried on the next resume.
            pendingIntent = null
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner?) {
        unregisterActivity(activityRef?.get())
        owner?.lifecycle?.removeObserver(this)
    }

    private fun showSnackBar(action: String, msg: String, resId: Int) {
        activityRef?.get()?.let { activity ->
            try {
                when (action) {
                    "jdid_show_snackBar" -> {
                        // Shown 100 ms later through ThreadUtils; other actions are ignored, and
                        // any exception thrown here is swallowed.
                        ThreadUtils.postDelayed(ShowSnackBarRunnable(activity, action, msg, resId), 100)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 解绑广播接收器
     */
    private fun unregisterActivity(activity: Activity?) {
        activity?.let {
            try {
                it.unregisterReceiver(this)
                activeActivities.remove(it.toString())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Holds a strong Activity reference until it runs. An empty message shows nothing, and a resId
     * of -1 gives a null icon, which makes setIcon clear every compound drawable. The 30f corner
     * radius is in pixels.
     */
    private class ShowSnackBarRunnable(private val activity: Activity, private val action: String, private val msg: String, private val resId: Int) : Runnable {
        override fun run() {
            if (TextUtils.isEmpty(msg)) {
                return
            }
            SnackBarBuilder.create(activity.window.decorView, msg)
                    .setCornerRadius(30f)
                    .setGravity(Gravity.CENTER)
                    .centerText()
                    .wrapContent()
                    .setIcon(activity.resources?.takeIf { resId != -1 }?.let { ResourcesCompat.getDrawable(it, resId, null) }, SnackBarPosition.LEFT)
                    .show()
        }
    }
}
