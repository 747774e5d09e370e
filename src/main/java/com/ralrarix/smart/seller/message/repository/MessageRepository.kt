package com.ralrarix.smart.seller.message.repository

import com.ralrarix.smart.base.network.models.BaseRepository

/**
 * Repository of the seller's message tab. The tab's counts come from DataProvider, so it makes no
 * calls of its own.
 */
class MessageRepository : BaseRepository() {

    companion object {
        @Volatile
        private var instance: MessageRepository? = null

        /** The shared repository. */
        fun getInstance(): MessageRepository {
            return instance ?: synchronized(this) {
                instance ?: MessageRepository().also { instance = it }
            }
        }
    }
}
