package com.ralrarix.smart.base.common.util

import android.os.SystemClock

/**
 * Guards click handlers against double taps: a call that comes within the interval of the
 * previous accepted call counts as repeated.
 */
object DoubleClickChecker {

    private const val MIN_INTERVAL_MS = 500L

    private var lastCallTime = 0L

    @JvmStatic
    fun isRepeatedCall(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastCallTime != 0L && now - lastCallTime < MIN_INTERVAL_MS) {
            return true
        }
        lastCallTime = now
        return false
    }
}
