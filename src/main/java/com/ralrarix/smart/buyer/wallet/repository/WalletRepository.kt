/*
 * Makes three calls on WalletApi for the withdrawal screen. Each sends its request and passes the
 * BaseResponse to executeResponse inside safeApiCall to get a Result, and none keeps state between
 * calls.
 */
package com.ralrarix.smart.buyer.wallet.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.wallet.data.BindCardInfoListResult
import com.ralrarix.smart.buyer.wallet.data.QueryBalanceResult
import com.ralrarix.smart.buyer.wallet.data.WithdrawParam
import com.ralrarix.smart.buyer.wallet.repository.api.WalletApi

/**
 * 余额提现：绑定的卡、可用余额、提现
 */
class WalletRepository(private val api: WalletApi) : BaseRepository() {

    suspend fun bindCardInfo(): Result<ArrayList<BindCardInfoListResult>> {
        return safeApiCall { executeResponse(api.bindCardInfo()) }
    }

    suspend fun queryBalance(): Result<QueryBalanceResult> {
        return safeApiCall { executeResponse(api.queryBalance()) }
    }

    /**
     * The WithdrawParam is the request body, and the response value is untyped (Any).
     */
    suspend fun withdraw(param: WithdrawParam): Result<Any> {
        return safeApiCall { executeResponse(api.withdraw(param)) }
    }
}
