package com.ralrarix.smart.base.network.uploadfile

import c.c.a_2
import c.c.o

import com.ralrarix.smart.base.network.models.BaseResponse

/**
 * The response payload is typed Any and never read; callers only learn success or an error code.
 */
interface RedLineDetectServer {

    @o(a = "/sznp_imageRedLineDetect")
    suspend fun imageRedLineDetect(@a_2 url: ImageRedLineDetectParam): BaseResponse<Any>
}
