package com.jd.push.lib.Initialization;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.weltetia.jdpush_new.JDPushManager;

/**
 * Starts the push service and clears what it showed.
 */
public class StartPush {

    private StartPush() {
    }

    /**
     * Starts the push service's connection; the device token comes back to the app's receiver.
     */
    public static void registerPush(Application application) {
        JDPushManager.registerPush(application);
    }

    /**
     * Removes the app's notifications from the notification bar.
     */
    public static void clearNotifycation(Application application) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
