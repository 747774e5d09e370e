/*
 * Receives mixed-push callbacks. Click and token events are only logged, while a pushed message
 * with non-null text is passed to the shared notification manager to be shown.
 */
package com.ralrarix.smart.push.receiver

import android.content.Context
import android.util.Log
import com.jd.push.lib.MixPushMessageReceiver
import com.ralrarix.smart.push.NotificationManagerHolder

class MixPushReceiver : MixPushMessageReceiver() {

    override fun onClickMessage(context: Context?, deviceToken: String?, deviceModle: Int) {
        Log.e("MixPushReceiver-onClick", "$deviceToken--$deviceModle")
    }

    override fun onToken(context: Context?, msg: String?, notificationId: Int) {
        Log.e("MixPushReceiver-onToken", "$msg--$notificationId")
    }

    override fun onPushMessage(context: Context, msg: String?) {
        Log.e("MixPushReceiver-onPush", "onPushMessage:$msg")
        // Null messages are dropped, and showNotification is also skipped when
        // getNotificationManager returns null.
        msg?.let {
            NotificationManagerHolder.getNotificationManager()?.showNotification(context, msg)
        }
    }
}
