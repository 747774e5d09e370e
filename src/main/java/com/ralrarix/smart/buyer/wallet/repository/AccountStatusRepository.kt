/*
 * Fetches the wallet's open status through WalletApi and passes the BaseResponse to
 * executeResponse inside safeApiCall; the Result's value is typed nullable, unlike the API's
 * AccountInfo.
 */
package com.ralrarix.smart.buyer.wallet.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.wallet.data.AccountInfo
import com.ralrarix.smart.buyer.wallet.repository.api.WalletApi

/**
 * 钱包开户状态
 */
class AccountStatusRepository(private val api: WalletApi) : BaseRepository() {

    suspend fun getAccountStatus(): Result<AccountInfo?> {
        return safeApiCall { executeResponse(api.getAccountStatus()) }
    }
}
