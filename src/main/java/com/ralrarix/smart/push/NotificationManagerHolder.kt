/*
 * Process-wide slot for the INotificationManager that clearNotifications uses; it stays null until
 * setNotificationManager is called, and each later call replaces it.
 */
package com.ralrarix.smart.push

import com.ralrarix.smart.push.data.INotificationManager

object NotificationManagerHolder {

    private var manager: INotificationManager? = null

    fun getNotificationManager(): INotificationManager? {
        return manager
    }

    fun setNotificationManager(notificationManager: INotificationManager) {
        manager = notificationManager
    }
}
