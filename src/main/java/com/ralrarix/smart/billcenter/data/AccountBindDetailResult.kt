/*
 * Nullable account status fields; only accountType can be reassigned after construction.
 */
package com.ralrarix.smart.billcenter.data

data class AccountBindDetailResult (var accountType: String? = null, val accountTypeDesc: String? = null, val accountState: String? = null, val waitPage: Boolean? = null)
