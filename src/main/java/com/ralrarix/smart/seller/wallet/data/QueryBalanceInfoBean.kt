/*
 * Withdrawable balance, stored by queryBalanceConvert with its thousands separators removed.
 */
package com.ralrarix.smart.seller.wallet.data

data class QueryBalanceInfoBean(
        val availableBalance: String? = null  //可提现余额
)
