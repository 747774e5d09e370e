/*
 * Passes each activity-lifecycle callback on to a list of observers, in the order they were added.
 * One shared instance is reached through getInstance(), and no method here removes an observer.
 * The list is a CopyOnWriteArrayList, so an observer may be added from any thread, even while a
 * callback is being passed on. A loop that is already running goes on over the list as it was when
 * the loop started.
 */
package com.weltetia.lib.userAnalysis.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltetia.lib.userAnalysis.utils.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one activity-lifecycle listener that the SDK registers on the application; it passes each
 * callback on to the observers added to it.
 */
public final class LifecycleObserverManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created with the class, so getInstance() needs no locking.
     */
    private static final LifecycleObserverManager INSTANCE = new LifecycleObserverManager();

    private final CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks> observers =
            new CopyOnWriteArrayList<>();

    private LifecycleObserverManager() {
    }

    public static LifecycleObserverManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null is ignored, and an observer already present (by equals) is not added again, so each
     * observer gets each callback once.
     */
    public void addObserver(Application.ActivityLifecycleCallbacks observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    /**
     * Only logs; nothing is passed on to the observers.
     */
    public void onAppExiting() {
        Log.d("app exiting");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An exception thrown by one observer ends the loop, so the observers after it miss that
        // callback.
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityDestroyed(activity);
        }
    }
}
