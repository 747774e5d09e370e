// Stand-in for the Sentry ("Shooter") performance/crash SDK of the app's maker, which no registry
// serves. A plain stand-in: it records nothing and sends nothing.
package com.jd.sentry;

import android.app.Application;

public class Sentry {

    private Sentry() {
    }

    public static void initLifecycle(Application application) {
    }

    public static void initialize(SentryConfig config) {
    }
}
