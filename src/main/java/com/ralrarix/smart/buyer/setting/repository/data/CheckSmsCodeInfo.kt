/*
 * Holds one non-null stepCode string, which is its only field.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class CheckSmsCodeInfo(
    val stepCode: String
)
