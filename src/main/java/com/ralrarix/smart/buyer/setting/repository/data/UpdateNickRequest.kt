/*
 * Wraps a single non-null nickname string as a request value.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class UpdateNickRequest(val nickName: String)
