/*
 * A balance query result, of which DataConvert.queryBalanceConvert reads only availableBalance.
 */
package com.ralrarix.smart.buyer.wallet.data

data class QueryBalanceResult(
    val accountNo: String,
    val availableBalance: String,
    val unavailableBalance: String,
    val accountStatus: String
)
