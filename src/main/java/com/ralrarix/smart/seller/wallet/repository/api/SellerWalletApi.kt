package com.ralrarix.smart.seller.wallet.repository.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.seller.wallet.data.AccountInfoResult
import com.ralrarix.smart.seller.wallet.data.BindCardInfoListResult
import com.ralrarix.smart.seller.wallet.data.DepositInfoResult
import com.ralrarix.smart.seller.wallet.data.QueryBalanceResult
import com.ralrarix.smart.seller.wallet.data.WithdrawParam

/**
 * The seller wallet's calls on the color gateway.
 */
interface SellerWalletApi {
    // 钱包详情（充值账户）
    @POST("/sznp_seller_getAccountInfo")
    suspend fun accountInfo(): BaseResponse<AccountInfoResult>

    // 已绑定的银行卡
    @POST("/sznp_seller_getBindCardInfo")
    suspend fun bindCardInfo(): BaseResponse<ArrayList<BindCardInfoListResult>>

    // 可用余额
    @POST("/sznp_seller_queryBalance")
    suspend fun queryBalance(): BaseResponse<QueryBalanceResult>

    // 提现
    @POST("/sznp_seller_withdraw")
    suspend fun withdraw(@Body param: WithdrawParam): BaseResponse<Any>

    // 经营保证金信息
    @POST("/sznp_seller_getDepositInfoByVenderId")
    suspend fun depositInfo(@Body param: Map<String, Long>): BaseResponse<DepositInfoResult>

    // 缴纳经营保证金
    @POST("/sznp_seller_payDeposit")
    suspend fun payDeposit(): BaseResponse<Any>
}
