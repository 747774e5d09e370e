/*
 * Times how long each activity stays on screen. On resume it stores the elapsed-realtime clock
 * under the activity's page name, and on pause it logs the difference. Only resume and pause do
 * anything; the other callbacks are empty.
 */
package com.weltetia.lib.userAnalysis.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.weltetia.lib.userAnalysis.utils.Log;

import java.util.HashMap;

/**
 * Automatic mode: every activity is a page, timed from onResume to onPause.
 */
public class AutoTracer implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by page name rather than by instance, so two activities that share a page name share
     * one slot.
     */
    private final HashMap<String, Long> resumeTimes = new HashMap<>();

    @Override
    public void onActivityResumed(Activity activity) {
        // A second resume before a pause overwrites the stored start time.
        resumeTimes.put(PageNameUtils.getPageName(activity.getClass()), SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String pageName = PageNameUtils.getPageName(activity.getClass());
        // Removed so each stored start is logged once; a pause with no resume before it logs
        // nothing. Example: resumed at 1000 ms and paused at 3500 ms logs 2500 ms.
        Long start = resumeTimes.remove(pageName);
        if (start != null) {
            Log.d("page " + pageName + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
