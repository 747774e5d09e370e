/*
 * Detects a burst of clicks within a two-second window.
 */
package com.ralrarix.smart.buyer.setting.util

// 2 秒内连续点击 3 次时返回 true
class RapidClickGuard private constructor() {
    companion object {
        /**
         * The count and start time live in the companion, so all instances share them.
         */
        private var clickCount = 0
        private var lastClickTime: Long = 0L
        fun create() = RapidClickGuard()
     }

    /**
     * Clicks at 0, 500 and 1500 ms give counts 1, 2 and 3, so the third returns true. Any click
     * more than 2000 ms after the first resets the count.
     */
    fun isRapidClick(): Boolean {
        if (clickCount == 0) {
            lastClickTime = System.currentTimeMillis()
        }
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            clickCount = 0
            return false
        }

        if (++clickCount == 3) {
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return true
            }
            clickCount = 0
        }

        return false
    }
}
