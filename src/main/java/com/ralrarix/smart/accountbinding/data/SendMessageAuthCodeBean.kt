package com.ralrarix.smart.accountbinding.data

/**
 * 请求短信校验码Bean
 */
data class SendMessageAuthCodeBean(
    val sendResult: Boolean,
    val sendCode: String,
    val sendDesc: String,
    val messageAuthKey: String,
    val remainSeconds: Long
)
