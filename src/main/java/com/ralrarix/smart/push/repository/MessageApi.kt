package com.ralrarix.smart.push.repository

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.push.data.QueryUnReadMessageParam
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Push message calls of the color gateway.
 */
interface MessageApi {

    /**
     * Reports the given message ids of the user (role, wskey) as read.
     */
    @POST("/sznp_queryUnReadMessages")
    suspend fun queryUnReadMessages(@Body param: QueryUnReadMessageParam): BaseResponse<Any>
}
