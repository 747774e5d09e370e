/*
 * Contract for showing a notification built from a message string and for clearing all
 * notifications.
 */
package com.ralrarix.smart.push.data

import android.content.Context

interface INotificationManager {

    fun clearNotificationAll(context: Context)

    fun showNotification(context: Context, message: String)
}
