/*
 * Wraps AccountApi calls for account detail, account info and recharge verification as suspend
 * functions. Each one passes the API response through executeResponse inside safeApiCall from
 * BaseRepository and returns a Result. One shared instance is created lazily through getOrCreate.
 */
package com.ralrarix.smart.buyer.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.mine.repository.account.AccountApi
import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo
import com.ralrarix.smart.buyer.mine.repository.data.AccountInfoVo
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyParam
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyResult
import com.ralrarix.smart.buyer.mine.repository.data.MineQueryRequest

/**
 * @Description: 个人中心仓库层
 *
 */
class MineRepository(val api: AccountApi) : BaseRepository() {

    companion object {
        @Volatile
        private var sharedInstance : MineRepository? = null

        /**
         * The volatile field lets callers skip the lock once an instance is set, and the second
         * null check inside synchronized stops two threads from both creating one. After the first
         * call, any api passed in is ignored.
         */
        fun getOrCreate(api: AccountApi): MineRepository {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: run {
                    MineRepository(api).also { sharedInstance = it }
                }
            }
        }
    }

    /**
     * 获取账户详情
     */
    suspend fun getAccountDetail(buyerMarketId: Long, accountId: Long): Result<AccountDetailInfo> {
        return safeApiCall {
            // Both ids are passed by name, so market and account cannot be swapped.
            executeResponse(api.getAccountBindDetail(
                MineQueryRequest(
                    marketId = buyerMarketId,
                    accountId = accountId
                )
            ))
        }
    }

    /**
     * 获取账户信息
     */
    suspend fun getAccountInfo(buyerMarketId: Long): Result<AccountInfoVo> {
        return safeApiCall {
            // Only the market id is supplied, as the first constructor argument of
            // MineQueryRequest.
            executeResponse(api.checkAccountBindPage(MineQueryRequest(buyerMarketId)))
        }
    }

    /**
     * 账户充值校验
     */
    suspend fun verifyAccountRecharge(param: AccountRechargeVerifyParam): Result<AccountRechargeVerifyResult> {
        return safeApiCall {
            // The param is forwarded to the API unchanged.
            executeResponse(api.rechargeVerify(param))
        }
    }

}
