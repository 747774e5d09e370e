package com.ralrarix.smart.adapter.listener

import android.view.View
import com.ralrarix.smart.statistics.StatisticsTracker

/**
 * 带点击事件的监听器
 * Usage: 继承此类，实现handleClick方法即可自动进行事件上报
 *
 * Usage:
 * ```kotlin
 * view.setOnClickListener(object : TrackingClickListener(
 *    "",
 *    "",
 * ) {
 *     override fun handleClick(v: View) {
 *         // 你的点击逻辑
 *     }
 * })
 * ```
 */
abstract class TrackingClickListener(
    private val eventId: String?,
    private val eventName: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 执行事件上报
        if (!eventId.isNullOrBlank() && !eventName.isNullOrBlank()) {
            StatisticsTracker.trackEvent(eventId, eventName)
        }
        // 执行点击逻辑
        handleClick(v)
    }

    /**
     * 处理点击事件
     * @param v 被点击的View
     */
    abstract fun handleClick(v: View)
}
