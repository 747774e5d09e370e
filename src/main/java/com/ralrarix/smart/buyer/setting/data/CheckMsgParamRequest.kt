/*
 * Holds one non-null auth code string as an immutable value.
 */
package com.ralrarix.smart.buyer.setting.data

data class CheckMsgParamRequest(val authCode: String)
