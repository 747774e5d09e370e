/*
 * Pairs a nullable mobile number with a nullable auth code.
 */
package com.ralrarix.smart.buyer.setting.data

data class SendSmsCodeRequest(val mobile: String?, val authCode: String?)
