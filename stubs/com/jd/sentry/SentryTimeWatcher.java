// Stand-in for the Sentry ("Shooter") performance SDK: its start-up timer. A plain stand-in: it
// measures and records nothing.
package com.jd.sentry;

import android.app.Application;

public class SentryTimeWatcher {

    private SentryTimeWatcher() {
    }

    public static void markAppAttachBaseContextData(Application application, long startTime) {
    }

    public static void recordMethodTimeStart(Application application) {
    }

    public static void recordMethodTimeEnd(Application application) {
    }
}
