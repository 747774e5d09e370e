/*
 * Raw checkAccountBindPage payload; either field may be absent, hence nullable.
 */
package com.ralrarix.smart.user_progress.data

data class BindAccountInfoBeanResult(
    val bindAccountFlag: Boolean?,
    val accountId: Long?
)
