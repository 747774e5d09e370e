/*
 * Serves the shop task's deposit payment through SellerWalletApi: the receiving account, the
 * available balance, a vendor's deposit info and the payment. Each is returned as a Result.
 */
package com.ralrarix.smart.seller.wallet.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.wallet.data.AccountInfoResult
import com.ralrarix.smart.seller.wallet.data.DepositInfoResult
import com.ralrarix.smart.seller.wallet.data.QueryBalanceResult
import com.ralrarix.smart.seller.wallet.repository.api.SellerWalletApi

/**
 * 开店任务 - 缴纳经营保证金：收款账户、可用余额、保证金信息、缴纳
 */
class ShopWalletRepository(private val api: SellerWalletApi) : BaseRepository() {

    suspend fun fetchAccountInfo(): Result<AccountInfoResult> {
        return safeApiCall { executeResponse(api.accountInfo()) }
    }

    suspend fun queryBalance(): Result<QueryBalanceResult> {
        return safeApiCall { executeResponse(api.queryBalance()) }
    }

    /**
     * The body is a map with the single key venderId. For example, venderId 1001 sends venderId →
     * 1001.
     */
    suspend fun fetchDepositInfo(venderId: Long): Result<DepositInfoResult> {
        return safeApiCall { executeResponse(api.depositInfo(mapOf("venderId" to venderId))) }
    }

    /**
     * Takes no parameters. The payment's outcome reaches the caller only through the Result.
     */
    suspend fun payDeposit(): Result<Any> {
        return safeApiCall { executeResponse(api.payDeposit()) }
    }
}
