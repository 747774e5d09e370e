package com.ralrarix.smart.buyer.wallet.repository.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.wallet.data.AccountInfo
import com.ralrarix.smart.buyer.wallet.data.AccountInfoResult
import com.ralrarix.smart.buyer.wallet.data.BindCardInfoListResult
import com.ralrarix.smart.buyer.wallet.data.QueryBalanceResult
import com.ralrarix.smart.buyer.wallet.data.WithdrawParam

/**
 * The buyer wallet's calls on the color gateway.
 */
interface WalletApi {
    // 钱包开户状态
    @POST("/sznp_buyer_getAccountStatus")
    suspend fun getAccountStatus(): BaseResponse<AccountInfo>

    // 钱包详情（充值账户）
    @POST("/sznp_buyer_getAccountInfo")
    suspend fun getAccountInfo(): BaseResponse<AccountInfoResult>

    // 已绑定的银行卡
    @POST("/sznp_buyer_getBindCardInfo")
    suspend fun bindCardInfo(): BaseResponse<ArrayList<BindCardInfoListResult>>

    // 可用余额
    @POST("/sznp_buyer_queryBalance")
    suspend fun queryBalance(): BaseResponse<QueryBalanceResult>

    // 提现
    @POST("/sznp_buyer_withdraw")
    suspend fun withdraw(@Body param: WithdrawParam): BaseResponse<Any>
}
