/*
 * Pairs a required market id with a required account id.
 */
package com.ralrarix.smart.billcenter.data

data class AccountBindDetail (val marketId: Long, val accountId: Long)
