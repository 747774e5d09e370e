/*
 * Times the pages the app names itself: startPage notes the elapsed-realtime clock and endPage
 * logs the time since then. Its activity callbacks are all empty, so a subclass can add activity
 * timing by overriding them.
 */
package com.weltetia.lib.userAnalysis.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.weltetia.lib.userAnalysis.utils.Log;

import java.util.HashMap;

/**
 * Manual mode: only the pages the app starts and ends itself are timed; activity callbacks are
 * not traced.
 */
public class CustomTracer implements Application.ActivityLifecycleCallbacks, ManualTracker {

    /**
     * Private, so a subclass that times activities keeps its own start times apart from these.
     */
    private final HashMap<String, Long> startTimes = new HashMap<>();

    @Override
    public void startPage(String pageName) {
        // Starting a page again before it ends replaces its start time.
        startTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    @Override
    public void endPage(String pageName) {
        // Removed so each start is logged once; ending a page that was never started, or ending it
        // twice, logs nothing. Example: startPage at 200 ms and endPage at 1700 ms log 1500 ms.
        Long start = startTimes.remove(pageName);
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
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
