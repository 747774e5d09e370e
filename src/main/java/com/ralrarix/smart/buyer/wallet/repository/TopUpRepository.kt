/*
 * Fetches the top-up account details through WalletApi.getAccountInfo and hands the BaseResponse
 * to executeResponse inside safeApiCall, which yields a Result of AccountInfoResult.
 */
package com.ralrarix.smart.buyer.wallet.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.wallet.data.AccountInfoResult
import com.ralrarix.smart.buyer.wallet.repository.api.WalletApi

/**
 * 充值：钱包的收款账户信息
 */
class TopUpRepository(private val api: WalletApi) : BaseRepository() {

    suspend fun getAccountInfo(): Result<AccountInfoResult> {
        return safeApiCall { executeResponse(api.getAccountInfo()) }
    }
}
