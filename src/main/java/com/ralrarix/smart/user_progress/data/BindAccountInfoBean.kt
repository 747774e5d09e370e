/*
 * Non-null binding result, built by accountBindingCheckCovert with defaults filled.
 */
package com.ralrarix.smart.user_progress.data

data class BindAccountInfoBean(
    val bindAccountFlag: Boolean,
    val accountId: Long
)
