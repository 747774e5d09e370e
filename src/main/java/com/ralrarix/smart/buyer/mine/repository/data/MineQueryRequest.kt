/*
 * Query keyed by market; accountId is optional and defaults to null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class MineQueryRequest(val marketId: Long, val accountId: Long? = null)
