package com.ralrarix.smart.base.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.LinkedList

/**
 * Holds the application and tracks the activities of this process, so code without a context of
 * its own (network layer, dialogs shown from push messages) can reach the application or the
 * activity on top. The application is taken from the running process the first time it is asked
 * for; activity tracking starts at that moment.
 */
object AppContextHolder {

    private var application: Application? = null

    /** Created activities, the one on top last. */
    private val activities = LinkedList<Activity>()

    /** Activities between onStart and onStop. */
    private var startedCount = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            moveToTop(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityResumed(activity: Activity) {
            moveToTop(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(activities) { activities.remove(activity) }
        }
    }

    val holder: AppContextHolder
        get() = this

    private fun moveToTop(activity: Activity) {
        synchronized(activities) {
            activities.remove(activity)
            activities.addLast(activity)
        }
    }

    @SuppressLint("PrivateApi")
    @Synchronized
    @JvmStatic
    fun getApplication(): Application? {
        if (application == null) {
            try {
                val app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null) as? Application
                if (app != null) {
                    app.registerActivityLifecycleCallbacks(callbacks)
                    application = app
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }

    @JvmStatic
    fun getApp(): Application {
        return getApplication() ?: throw IllegalStateException("The application is not created yet")
    }

    @JvmStatic
    fun getContext(): Context {
        return getApp()
    }

    /**
     * The activity on top that is not finishing, or null when there is none.
     */
    private fun getTopActivity(): Activity? {
        getApplication()
        synchronized(activities) {
            val it = activities.descendingIterator()
            while (it.hasNext()) {
                val activity = it.next()
                if (!activity.isFinishing) return activity
            }
        }
        return null
    }

    @JvmStatic
    fun getTopContext(): Context? {
        return getTopActivity() ?: getApplication()
    }

    @JvmStatic
    fun currentContext(): Context? {
        return getTopContext()
    }

    @JvmStatic
    fun getTopActivityOrApp(): Context {
        return getTopActivity() ?: getApp()
    }

    /**
     * True while at least one activity of the app is visible.
     */
    @JvmStatic
    fun isForeground(context: Context?): Boolean {
        getApplication()
        return startedCount > 0
    }
}
