/*
 * Request for a buyer's chat dialogs, limited to count entries.
 */
package com.ralrarix.smart.buyer.message.data

data class QueryBuyerImMessages(
    val source: String,//app名称
    val count: Int,//拉取多少条数据
    val pin: String,//登录用户pin
)
