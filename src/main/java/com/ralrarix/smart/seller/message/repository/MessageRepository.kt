package com.ralrarix.smart.seller.message.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.message.api.MessageApi
import com.ralrarix.smart.seller.message.data.FirstLevelMessagesResult
import com.ralrarix.smart.seller.message.data.QueryUnReadMessageParam

/**
 * Repository of the seller's message tab: the unread counts that its entries show.
 */
class MessageRepository(private val api: MessageApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: MessageRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: MessageApi): MessageRepository {
            return instance ?: synchronized(this) {
                instance ?: MessageRepository(api).also { instance = it }
            }
        }
    }

    suspend fun queryUnReadMessages(param: QueryUnReadMessageParam): Result<List<FirstLevelMessagesResult>> = safeApiCall {
        executeResponse(api.queryUnReadMessages(param))
    }
}
