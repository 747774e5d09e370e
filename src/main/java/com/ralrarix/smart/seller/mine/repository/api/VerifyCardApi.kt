package com.ralrarix.smart.seller.mine.repository.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.seller.mine.repository.data.BindCardInfoListResult
import com.ralrarix.smart.seller.mine.repository.data.BindCardStatusResult
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardInfoResult
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Color gateway calls of the seller's bank card verification. */
interface VerifyCardApi {

    /** 获取银行卡状态 */
    @GET("/sznp_seller_getBindCardStatus")
    suspend fun getBindCardStatus(): BaseResponse<BindCardStatusResult>

    /** 获取银行卡信息 */
    @GET("/sznp_seller_getBindCardInfo")
    suspend fun getBindCardInfo(): BaseResponse<ArrayList<BindCardInfoListResult>>

    /** 银行卡小额打款校验 */
    @POST("/sznp_seller_verifyCard")
    suspend fun verifyCard(@Body param: VerifyCardParam): BaseResponse<VerifyCardInfoResult>
}
