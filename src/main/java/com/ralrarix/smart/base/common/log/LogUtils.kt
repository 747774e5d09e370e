package com.ralrarix.smart.base.common.log

import android.util.Log
import com.ralrarix.smart.base.common.util.AppInfoHelper

/**
 * The app's log helper. Nothing is printed until initLogger() has run (the application calls it
 * once the user has agreed to the privacy terms), and release builds never print.
 */
object LogUtils {

    private const val TAG = "SmartLog"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun initLogger() {
        enabled = !AppInfoHelper.isRelease()
    }

    @JvmStatic
    fun log(msg: String?) {
        if (enabled) Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun logDebug(msg: String?) {
        if (enabled) Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun logError(msg: String?) {
        if (enabled) Log.e(TAG, msg ?: "null")
    }
}
