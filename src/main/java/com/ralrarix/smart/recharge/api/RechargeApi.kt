/*
 * Declares the Retrofit endpoints for the seller recharge flow: loading recharge info, submitting
 * a payment and polling its result. Each is a suspend POST wrapped in BaseResponse, so callers run
 * it from a coroutine.
 */
package com.ralrarix.smart.recharge.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.recharge.data.RechargeInfo
import com.ralrarix.smart.recharge.data.RechargePayParam
import com.ralrarix.smart.recharge.data.RechargePayResponse
import com.ralrarix.smart.recharge.data.RechargeResultParam
import com.ralrarix.smart.recharge.data.RechargeResultResponse

/**
 * Retrofit builds the implementation from these annotations; the info query sends no body.
 */
interface RechargeApi {
  // 查询充值信息
  @POST("sznp_seller_account_rechargeInfo")
  suspend fun queryRechargeInfo(): BaseResponse<RechargeInfo>

  // 充值
  @POST("/sznp_seller_account_recharge")
  suspend fun payRecharge(@Body payParam: RechargePayParam): BaseResponse<RechargePayResponse>

  // 查询充值结果
  @POST("/sznp_seller_query_recharge_result")
  suspend fun queryRechargeResult(@Body resultParam: RechargeResultParam): BaseResponse<RechargeResultResponse>
}
