// Stand-in for the Sentry ("Shooter") performance SDK: its OkHttp hooks, which would wrap the
// client to measure requests. A plain stand-in: every call hands back the object it got (or does
// the plain OkHttp call), measuring nothing.
package com.jd.sentry.performance.network.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ShooterOkhttp3Instrumentation {

    private ShooterOkhttp3Instrumentation() {
    }

    public static Object builderInit(OkHttpClient.Builder builder) {
        return builder;
    }

    public static Object newInstance(OkHttpClient client) {
        return client;
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    /** Installs the app's own event listener factory on the builder. */
    public static void newEventListenerFacotry(OkHttpClient.Builder builder, EventListener.Factory factory) {
        builder.eventListenerFactory(factory);
    }
}
