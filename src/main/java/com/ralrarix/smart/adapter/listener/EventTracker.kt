package com.ralrarix.smart.adapter.listener

/**
 * 事件追踪器接口
 */
interface EventTracker {
    
    /**
     * 记录事件
     * @param eventId 事件ID
     */
    fun trackEvent(eventId: String)
    
    companion object {
        /**
         * 常用事件类型常量
         */
        val PUSH_TYPE = "push"
        val BTN_TYPE = "button"
    }
}
