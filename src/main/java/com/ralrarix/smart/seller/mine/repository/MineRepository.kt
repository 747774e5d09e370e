/*
 * Loads the mine tab's shop profile and commission balance through MineApi. Each call returns a
 * Result whose value may be null.
 */
package com.ralrarix.smart.seller.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.mine.repository.api.MineApi
import com.ralrarix.smart.seller.mine.repository.data.BalanceInfo
import com.ralrarix.smart.seller.mine.repository.data.MyShopInfo

class MineRepository(private val api: MineApi) : BaseRepository() {

    suspend fun getShopInfo(): Result<MyShopInfo?> = safeApiCall {
        executeResponse(api.getShopInfo())
    }

    /**
     * Returns the available and frozen balances in one response.
     */
    suspend fun getCommissionMoney(): Result<BalanceInfo?> = safeApiCall {
        executeResponse(api.getCommissionMoney())
    }
}
