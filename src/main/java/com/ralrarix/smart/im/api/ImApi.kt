package com.ralrarix.smart.im.api

import com.ralrarix.smart.base.network.models.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway call of the seller's chat sign-in. */
interface ImApi {

    /** The mall (vender) id under which the signed-in seller logs in to the chat server. */
    @POST("/sznp_queryImMallId")
    suspend fun queryImMallId(@Body param: Map<String, String>): BaseResponse<String>
}
