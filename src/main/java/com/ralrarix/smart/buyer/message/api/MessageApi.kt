package com.ralrarix.smart.buyer.message.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.message.data.BuyerImMessagesResult
import com.ralrarix.smart.buyer.message.data.QueryBuyerImMessages
import com.ralrarix.smart.buyer.message.data.QueryChatHttpQLink
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the buyer's message list. */
interface MessageApi {

    /** The buyer's chats with shops, newest first, with their unread counts. */
    @POST("/sznp_queryBuyerImMessages")
    suspend fun queryBuyerImMessages(@Body param: QueryBuyerImMessages): BaseResponse<List<BuyerImMessagesResult>>

    /** The web link of the chat with a shop; opening it reads the chat. */
    @POST("/sznp_queryChatHttpLink")
    suspend fun queryChatHttpLink(@Body param: QueryChatHttpQLink): BaseResponse<String>
}
