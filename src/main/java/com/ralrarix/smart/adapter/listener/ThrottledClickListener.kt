/*
 * Drops clicks that arrive within mills milliseconds of the last accepted click. Accepted clicks
 * then go to TrackingClickListener for tracking and handleClick. Each listener instance keeps its
 * own timestamp.
 */
package com.ralrarix.smart.adapter.listener

import android.view.View
import com.ralrarix.smart.base.common.log.LogUtils

/**
 * 防抖点击监听器
 * 限制点击间隔，防止快速点击
 *
 * @param mills 最小点击间隔(毫秒)，默认500ms
 *
 * Usage:
 * ```kotlin
 * view.setOnClickListener(object : ThrottledClickListener(1000) {
 *     override fun handleClick(v: View) {
 *         // 你的点击逻辑
 *     }
 * })
 * ```
 */
abstract class ThrottledClickListener(
    private val mills: Long = 500L,
    eventId: String? = null,
    eventName: String? = null
) : TrackingClickListener(eventId, eventName) {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Starts at 0, so the first click passes. With mills 500, a click at 1,200 ms after one
        // accepted at 1,000 ms is ignored and leaves the timestamp unchanged.
        if (currentTime - lastClickTime < mills) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        LogUtils.log("")
        super.onClick(v)
    }
}
