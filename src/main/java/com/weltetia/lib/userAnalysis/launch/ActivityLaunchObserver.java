/*
 * Counts the live activities to tell a fresh launch of the app from activity changes inside a
 * running app. It logs the first activity of each launch with any pending push text, then logs the
 * time from that creation to the next resume of any activity. The count rises on create and falls
 * on destroy. A flag set by a configuration change keeps the destroy-and-recreate that follows
 * from counting as a new launch.
 */
package com.weltetia.lib.userAnalysis.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.weltetia.lib.userAnalysis.utils.Log;

/**
 * Notes each launch of the app: the first activity created after no activity was alive. A launch
 * that comes from a tapped push carries the push text set through
 * UserAnalysis.setLaunchFromPushData(), which is used once.
 */
public class ActivityLaunchObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Read and cleared only by a launch, so a value set while activities are alive waits for the
     * next launch.
     */
    public static String launchFromPushData;

    private int aliveActivities;
    private long launchStart;
    /**
     * Set when a destroyed activity is changing configuration, so the create that follows is not
     * taken for a launch.
     */
    private boolean recreating;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Example: rotating the only activity destroys it, so the count goes from 1 to 0 and
        // recreating becomes true. It is then created again, and although the count is 0,
        // recreating skips the launch branch.
        if (aliveActivities == 0 && !recreating) {
            launchStart = SystemClock.elapsedRealtime();
            String push = launchFromPushData;
            launchFromPushData = null;
            Log.d("app launch: " + activity.getClass().getName()
                    + (push == null ? "" : " from push: " + push));
        }
        // Cleared on every create, so only the create that comes right after a configuration
        // change is skipped.
        recreating = false;
        aliveActivities++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Zero means no launch is being timed; resetting it to zero makes each launch log its
        // duration once.
        if (launchStart != 0) {
            Log.d("app launch took " + (SystemClock.elapsedRealtime() - launchStart) + " ms");
            launchStart = 0;
        }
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
        // The guard keeps the count from dropping below zero.
        if (aliveActivities > 0) {
            aliveActivities--;
        }
        if (activity.isChangingConfigurations()) {
            recreating = true;
        }
    }
}
