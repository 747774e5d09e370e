/*
 * Fetches the wallet's receiving account for the top-up screen from SellerWalletApi, returned as a
 * Result.
 */
package com.ralrarix.smart.seller.wallet.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.wallet.data.AccountInfoResult
import com.ralrarix.smart.seller.wallet.repository.api.SellerWalletApi

/**
 * 充值：钱包的收款账户信息
 */
class TopUpRepository(private val api: SellerWalletApi) : BaseRepository() {

    /**
     * Uses the same endpoint as ShopWalletRepository.fetchAccountInfo.
     */
    suspend fun accountInfo(): Result<AccountInfoResult> {
        return safeApiCall { executeResponse(api.accountInfo()) }
    }
}
