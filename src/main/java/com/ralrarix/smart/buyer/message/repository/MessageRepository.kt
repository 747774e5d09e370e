/*
 * Serves the buyer message screens two server calls, the chat list and a chat's web link, each
 * passing the API response through executeResponse inside the base repository's safeApiCall so
 * callers receive a Result.
 */
package com.ralrarix.smart.buyer.message.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.message.api.MessageApi
import com.ralrarix.smart.buyer.message.data.BuyerImMessagesResult
import com.ralrarix.smart.buyer.message.data.QueryBuyerImMessages
import com.ralrarix.smart.buyer.message.data.QueryChatHttpQLink

class MessageRepository(private val api: MessageApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: MessageRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: MessageApi): MessageRepository {
            // @Volatile lets the unlocked first read see an instance written inside the lock by
            // another thread; the second check stops a duplicate.
            return instance ?: synchronized(this) {
                instance ?: MessageRepository(api).also { instance = it }
            }
        }
    }

    suspend fun queryBuyerImMessages(param: QueryBuyerImMessages): Result<List<BuyerImMessagesResult>> = safeApiCall {
        executeResponse(api.queryBuyerImMessages(param))
    }

    suspend fun queryChatHttpLink(param: QueryChatHttpQLink): Result<String> = safeApiCall {
        executeResponse(api.queryChatHttpLink(param))
    }
}
