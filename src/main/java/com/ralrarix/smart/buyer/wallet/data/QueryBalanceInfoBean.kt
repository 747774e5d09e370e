/*
 * Holds the available balance, which is null by default and blank when no result exists.
 */
package com.ralrarix.smart.buyer.wallet.data

data class QueryBalanceInfoBean(
    val availableBalance:String? = null
)
