/*
 * Exposes the user progress API as suspend functions, each returning a Result, behind one shared
 * repository instance. Each method hands the raw API response to executeResponse inside
 * safeApiCall, both inherited from BaseRepository, so callers get success or failure through
 * Result.
 */
package com.ralrarix.smart.user_progress.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.user_progress.api.UserProgressApi
import com.ralrarix.smart.user_progress.data.AccountBindPageCheckParam
import com.ralrarix.smart.user_progress.data.AccountPin
import com.ralrarix.smart.user_progress.data.ApplySettledInfoBeanResult
import com.ralrarix.smart.user_progress.data.BindAccountInfoBeanResult
import com.ralrarix.smart.user_progress.data.MarketBeanResult
import com.ralrarix.smart.user_progress.data.ShopInfoBeanResult
import com.ralrarix.smart.user_progress.data.ShopInfoParam
import com.ralrarix.smart.user_progress.data.ShopProcessBeanResult
import com.ralrarix.smart.user_progress.data.ShopProcessParam
import com.ralrarix.smart.user_progress.data.UserTypeBeanResult

class UserProgressRepository(
    private val api: UserProgressApi
) : BaseRepository() {

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads, which the unlocked first
         * read in getInstance relies on.
         */
        @Volatile
        private var instance: UserProgressRepository? = null

        /**
         * In this double-checked locking, the first check skips the lock once an instance exists,
         * and the second, under the lock, stops two threads that both saw null from building two
         * repositories. The api passed on later calls is ignored.
         */
        fun getInstance(api: UserProgressApi): UserProgressRepository {
            return instance ?: synchronized(this) {
                instance ?: UserProgressRepository(api).also { instance = it }
            }
        }
    }

    suspend fun fetchMarkets(): Result<ArrayList<MarketBeanResult>> = safeApiCall {
        executeResponse(api.getBuyerMarketList())
    }

    suspend fun fetchMarketsAlt(): Result<ArrayList<MarketBeanResult>> = safeApiCall {
        executeResponse(api.getMarketList())
    }

    suspend fun fetchShopInfo(param: ShopInfoParam): Result<ShopInfoBeanResult> = safeApiCall {
        executeResponse(api.getShopInfoByUserInfo(param))
    }

    suspend fun fetchShopInfoAlt(param: ShopInfoParam): Result<ShopInfoBeanResult> = safeApiCall {
        executeResponse(api.getShopInfoStatus(param))
    }

    suspend fun fetchApplySettledInfo(param: ShopInfoParam): Result<ApplySettledInfoBeanResult> = safeApiCall {
        executeResponse(api.getApplyInfoByPin(param))
    }

    suspend fun fetchShopProcess(param: ShopProcessParam): Result<ShopProcessBeanResult> = safeApiCall {
        executeResponse(api.getOpenShopProcess(param))
    }

    /**
     * Wraps the bare pin in AccountPin as the request body.
     */
    suspend fun fetchUserType(pin: String): Result<UserTypeBeanResult> = safeApiCall {
        executeResponse(api.getUserTypeByPin(AccountPin(pin)))
    }

    /**
     * Wraps marketId in AccountBindPageCheckParam as the request body.
     */
    suspend fun fetchBindAccountInfo(marketId: Long): Result<BindAccountInfoBeanResult> = safeApiCall {
        executeResponse(api.checkAccountBindPage(AccountBindPageCheckParam(marketId)))
    }
}
