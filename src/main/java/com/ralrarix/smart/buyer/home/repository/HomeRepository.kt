/*
 * Loads the buyer's market list from HomeApi, passing the response through the base repository's
 * executeResponse inside safeApiCall so callers receive a Result.
 */
package com.ralrarix.smart.buyer.home.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.home.api.HomeApi
import com.ralrarix.smart.buyer.home.data.MarketBeanResult

class HomeRepository(private val api: HomeApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: HomeRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: HomeApi): HomeRepository {
            // Double-checked locking: the second null check inside the lock stops two racing first
            // callers from creating two repositories.
            return instance ?: synchronized(this) {
                instance ?: HomeRepository(api).also { instance = it }
            }
        }
    }

    suspend fun queryMarketList(): Result<ArrayList<MarketBeanResult>> = safeApiCall {
        executeResponse(api.getBuyerMarketList())
    }
}
