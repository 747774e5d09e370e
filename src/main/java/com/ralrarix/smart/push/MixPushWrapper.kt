/*
 * Singleton wrapper that forwards push registration, user pin binding, resume and notification
 * clearing to MixPushManager. Most calls pass the application context rather than the given one.
 * register attaches the base context before it registers MixPushReceiver, and clearNotifications
 * also clears through whatever INotificationManager NotificationManagerHolder holds.
 */
package com.ralrarix.smart.push

import android.app.Application
import android.content.Context
import com.jd.push.lib.MixPushManager
import com.ralrarix.smart.push.receiver.MixPushReceiver

class MixPushWrapper private constructor() {


    fun register(application: Application) {
        // Runs attachContext before registration, so the base context is attached by the time
        // register is called.
        attachContext(application)
        MixPushManager.register(application, MixPushReceiver::class.java)
    }

    /**
     * 绑定用户 pin
     */
    fun bindClientId(context: Context, pin: String) {
        MixPushManager.bindClientId(context.applicationContext, pin)
    }


    /**
     * 解绑用户 pin
     *
     * @param context - 上下文
     * @param pin - 用户 pin
     */
    fun unbindClientId(context: Context, pin: String) {
        MixPushManager.unBindClientId(context.applicationContext, pin)
    }

    /**
     * 清除推送通道及本地通知管理器中的所有通知
     *
     * @param application
     */
    fun clearNotifications(application: Application) {
        MixPushManager.clearNotification(application)
        // When no manager has been set in NotificationManagerHolder, this step is skipped and only
        // the push channel is cleared.
        NotificationManagerHolder.getNotificationManager()?.clearNotificationAll(application)
    }

    fun onResume(context: Context) {
        MixPushManager.onResume(context.applicationContext)
    }
    fun attachContext(context: Context) {
        MixPushManager.attachBaseContext(context)
    }

    companion object {

        /**
         * The holder object is initialized on the first getInstance call, and JVM class
         * initialization runs once, so only one instance is created.
         */
        private object InstanceHolder {
            val instance = MixPushWrapper()
        }

        fun getInstance(): MixPushWrapper{
            return InstanceHolder.instance
        }
    }
}
