/*
 * One chat dialog summary from the server; lastTime must be a numeric string that DataConvert can
 * parse.
 */
package com.ralrarix.smart.buyer.message.data

data class BuyerImMessagesResult(
    val dialogTitle: String,
    val dialogWaiterAvatar: String,//头像
    val lastMsg: String,
    val lastTime: String,//最后一次聊天时间
    val unreadCount: Int,//未读消息数
    val venderId: String//店铺id
)
