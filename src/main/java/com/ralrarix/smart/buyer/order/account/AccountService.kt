/*
 * Declares the Retrofit endpoints for account binding details, account order info, paged account
 * orders and bound bank cards. Each call is a suspend POST: its parameter object is serialized as
 * the request body by the configured converter, and the reply is decoded into a BaseResponse that
 * wraps the typed payload.
 */
package com.ralrarix.smart.buyer.order.account

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.order.data.AccountDetailInfo
import com.ralrarix.smart.buyer.order.data.AccountOrderInfoParam
import com.ralrarix.smart.buyer.order.data.AccountParam
import com.ralrarix.smart.buyer.order.data.BankCardInfo
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo
import com.ralrarix.smart.buyer.order.data.OrderListParam
import com.ralrarix.smart.buyer.order.data.OrderPageInfo

import java.util.ArrayList

/**
 * Retrofit generates the implementation at runtime, so these methods must be called from a
 * coroutine. The leading slash makes each path resolve from the host root of the base URL.
 */
interface AccountService {

    /**
     * 账户绑定详情
     */
    @POST("/sznp_accountBindDetail")
    suspend fun queryAccountBindDetail(@Body  param:AccountParam):BaseResponse<AccountDetailInfo>


    /**
     * 账户订单信息查询
     */
    @POST("/sznp_seller_queryAccountOrderInfo")
    suspend fun queryAccountOrderInfo(@Body  param:AccountOrderInfoParam):BaseResponse<OrderDetailInfo>

    /**
     * 账户订单列表
     */
    @POST("/sznp_seller_queryAccountOrderList")
    suspend fun queryAccountOrderList(@Body  param:OrderListParam):BaseResponse<OrderPageInfo>

    /**
     * 卖家绑卡列表查询
     */
    @POST("/sznp_seller_queryAccountCard")
    suspend fun queryAccountCard(@Body  param:AccountParam):BaseResponse<ArrayList<BankCardInfo>>

}
