package com.jd.push.common.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings of the app.
 */
public class NotificationUtil {

    private NotificationUtil() {
    }

    /**
     * True when the user lets the app show notifications.
     */
    public static boolean isNotificationOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
