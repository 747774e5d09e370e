/*
 * Holds a nullable mobile number and auth code as one request value.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class SendSmsCodeRequest(
    val mobile: String?,
    val authCode: String?
)
