/*
 * Carries one non-null nickname string as an immutable value.
 */
package com.ralrarix.smart.buyer.setting.data

data class UpdateNickRequest(val nickName: String)
