/*
 * Retrofit endpoints for the agreement popup: one asks whether to show it, the other posts the
 * confirmed PopId.
 */
package com.ralrarix.smart.splash.repository.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.splash.data.PopAgreementResult
import com.ralrarix.smart.splash.data.PopId

/**
 * With its leading slash, the confirmPop path resolves from the host root, while the isPop path is
 * relative to the base URL.
 */
interface PopApi {

    /**
     * 是否弹出协议弹窗
     */
    @POST("sznp_agreement_is_pop")
    suspend fun isPop(): BaseResponse<PopAgreementResult>

    /**
     * 协议弹窗已确认
     */
    @POST("/sznp_agreement_sure_pop")
    suspend fun confirmPop(@Body popId: PopId): BaseResponse<Any>
}
