/*
 * Declares the bill-center HTTP endpoints for Retrofit. Each method is a suspend POST that sends
 * its parameter as the request body and reads the reply into a BaseResponse wrapping the typed
 * payload. Paths begin with a slash, so Retrofit resolves them from the root of the base URL's
 * host.
 */
package com.ralrarix.smart.billcenter.repository.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.billcenter.data.AccountBindDetail
import com.ralrarix.smart.billcenter.data.AccountBindDetailResult
import com.ralrarix.smart.billcenter.data.AccountParam
import com.ralrarix.smart.billcenter.data.BankCardInfo
import com.ralrarix.smart.billcenter.data.BillHistoryResponse
import com.ralrarix.smart.billcenter.data.HistoryParam
import com.ralrarix.smart.billcenter.data.ReconciliationBeOverdue
import com.ralrarix.smart.billcenter.data.ReconciliationV2ToPay
import com.ralrarix.smart.billcenter.data.ReconciliationV2ToPayResult
import com.ralrarix.smart.billcenter.data.ReqIdParam
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账单中心接口
 */
interface BillCenterApi {
    @POST("/sznp_seller_reconciliation_buyhistory")
    suspend fun queryBuyHistory(@Body param: HistoryParam): BaseResponse<BillHistoryResponse>

    /**
     * id 查询
     * @param param ReqIdParam
     */
    @POST("/sznp_seller_reconciliation_beOverdue")
    suspend fun queryBeOverdueById(@Body param: ReqIdParam): BaseResponse<Int>

    /**
     * BillPayRepository.payReconciliationV2ToPay calls this to submit a payment.
     */
    @POST("/sznp_reconciliationV2ToPay")
    suspend fun queryReconciliationToPay(@Body pay: ReconciliationV2ToPay): BaseResponse<ReconciliationV2ToPayResult>

    @POST("/sznp_seller_reconciliation_beOverdue")
    suspend fun queryBeOverdue(@Body overdue: ReconciliationBeOverdue): BaseResponse<String>

    @POST("/sznp_seller_queryAccountMainCard")
    suspend fun queryMainCard(@Body param: AccountParam) : BaseResponse<BankCardInfo>

    @POST("/sznp_accountBindDetail")
    suspend fun queryAccountBindDetail(@Body detail: AccountBindDetail):BaseResponse<AccountBindDetailResult>
}
