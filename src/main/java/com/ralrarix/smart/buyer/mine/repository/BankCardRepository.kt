/*
 * Exposes the bank-card calls of AccountApi as suspend functions: listing bound cards, checking
 * eligibility to bind a card and verifying card details. Each method passes the api response to
 * executeResponse inside safeApiCall, so callers get a Result. One shared instance comes from
 * getInstance.
 */
package com.ralrarix.smart.buyer.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.mine.repository.account.AccountApi
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoListResult
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusResult
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardInfoResult
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardParam

import java.util.ArrayList

class BankCardRepository(var api: AccountApi) : BaseRepository() {

    /**
     * 绑定银行卡列表
     */
    suspend fun queryBindCardList(): Result<ArrayList<BindCardInfoListResult>> {
        return safeApiCall {
            executeResponse(api.getBindCardInfo())
        }
    }


    /**
     * 查询绑卡资格
     */
    suspend fun queryBindCardStatus(): Result<BindCardStatusResult> {
        return safeApiCall {
            executeResponse(api.getBindCardStatus())
        }
    }


    /**
     * 银行卡信息校验
     */
    suspend fun verifyCard(param: VerifyCardParam): Result<VerifyCardInfoResult> {
        return safeApiCall {
            executeResponse(api.verifyCard(param))
        }
    }


    companion object {
        @Volatile
        private var instance: BankCardRepository? = null

        // Double-checked locking singleton
        fun getInstance(api: AccountApi): BankCardRepository {
            // Only the first call builds the repository; later calls return that one and ignore
            // the api they pass.
            return instance ?: synchronized(this) {
                // The second check under the lock stops two threads that both saw null from each
                // building an instance.
                instance ?: BankCardRepository(api).also { instance = it }
            }
        }
    }
}
