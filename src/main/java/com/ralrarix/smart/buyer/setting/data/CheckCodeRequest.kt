package com.ralrarix.smart.buyer.setting.data

/**
 * @param mobile 手机号
 * @param authCode 验证码
 */
data class CheckCodeRequest (
    val mobile : String?,
    val authCode : String?
)
