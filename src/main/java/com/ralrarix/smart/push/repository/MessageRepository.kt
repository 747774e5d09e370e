/*
 * Wraps the push message api in a repository that is shared by the whole process.
 * queryUnReadMessages sends the call through BaseRepository's safeApiCall and executeResponse.
 * getInstance builds the single instance under a lock the first time it is asked for.
 */
package com.ralrarix.smart.push.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.push.data.QueryUnReadMessageParam

class MessageRepository(private val api: MessageApi) : BaseRepository() {

    suspend fun queryUnReadMessages(param: QueryUnReadMessageParam) = safeApiCall {
        val resp = api.queryUnReadMessages(param)
        executeResponse(resp)
    }

    companion object {
        @Volatile
        private var instance: MessageRepository? = null

        /**
         * One repository per process; the api passed to later calls is ignored.
         */
        fun getInstance(api: MessageApi): MessageRepository {
            // Double-checked: reading the volatile field lets later calls skip the lock.
            return instance ?: synchronized(this) {
                instance ?: MessageRepository(api).also { instance = it }
            }
        }
    }
}
