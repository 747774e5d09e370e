package com.ralrarix.smart.im.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.im.api.ImApi

class ImRepository(private val api: ImApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: ImRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: ImApi): ImRepository {
            return instance ?: synchronized(this) {
                instance ?: ImRepository(api).also { instance = it }
            }
        }
    }

    /** The chat mall id of the user signed in with [token]. */
    suspend fun fetchMallId(token: String): Result<String> = safeApiCall {
        executeResponse(api.queryImMallId(mapOf("token" to token)))
    }
}
