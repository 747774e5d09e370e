/*
 * Generic server envelope for Gson, whose message accepts the errmsg, message or msg keys.
 */
package com.ralrarix.smart.base.network.models

import com.google.gson.annotations.SerializedName

class BaseResponse<out T>(
    val code: String?,
    val success: Boolean,
    @SerializedName(value = "errmsg", alternate = ["message", "msg"]) val message: String,
    val data: T
)
