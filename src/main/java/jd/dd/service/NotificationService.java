package jd.dd.service;

import android.content.Context;

import jd.dd.DDApp;

/**
 * The long-link (TCP) notification service: the core, WorkBenchCenter, which holds the connection
 * and dispatches its packets.
 */
public final class NotificationService {

    private NotificationService() {
    }

    /**
     * Makes sure the core is running (once the SDK has been set up).
     */
    public static void start(Context context) {
        if (DDApp.getDDApp() == null) {
            return;
        }
        WorkBenchCenter.getInstance();
    }
}
