/*
 * Declares the Retrofit service whose suspend call POSTs the parameter object as the request body
 * and returns a BaseResponse.
 */
package com.ralrarix.smart.base.network.uploadfile

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse

interface RedLineDetectServer {

    @POST("/sznp_imageRedLineDetect")
    suspend fun imageRedLineDetect(@Body url: ImageRedLineDetectParam): BaseResponse<Any>
}
