/*
 * Gives the process one shared AppState, built from the first context passed in, and exposes a
 * first-launch flag kept in the default shared preferences.
 */
package com.ralrarix.smart.adapter.dataprovider

import android.content.Context
import com.ralrarix.smart.base.common.util.SharedPrefs

class AppState {

    companion object {

        @Volatile
        private var instance: AppState? = null

        fun getInstance(context: Context): AppState {
            // The volatile instance is checked once without the lock and again inside it, so
            // racing threads create only one AppState.
            return instance ?: synchronized(this) {
                instance ?: AppState(context).also { instance = it }
            }
        }
    }

    private val appContext: Context

    constructor(ctx: Context) {
        appContext = ctx
    }

    /**
     * Reads true until false is stored, so a fresh install counts as first entry.
     */
    var isFirstIn: Boolean
        get() = SharedPrefs.getDefaultInstance(appContext)
            .getBoolean("is_first_in", true)
        set(value) {
            SharedPrefs.getDefaultInstance(appContext)
                .putBoolean("is_first_in", value)
        }

}
