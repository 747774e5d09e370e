/*
 * Pairs a mobile number with an auth code, and both are nullable with no defaults.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class CheckCodeRequest (
    val mobile: String?,
    val authCode: String?
)
