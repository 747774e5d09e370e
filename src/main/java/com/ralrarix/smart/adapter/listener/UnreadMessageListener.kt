package com.ralrarix.smart.adapter.listener

/**
 * 未读消息数监听器
 */
fun interface UnreadMessageListener {
    /**
     * 未读消息数变化回调
     * @param messageCount 未读消息数量
     */
    fun unreadMessageCount(messageCount: Int)
}
