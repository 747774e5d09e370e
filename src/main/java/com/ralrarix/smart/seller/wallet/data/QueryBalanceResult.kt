/*
 * Raw account balance result; queryBalanceConvert reads only its availableBalance field.
 */
package com.ralrarix.smart.seller.wallet.data

data class QueryBalanceResult(
        val accountNo: String, // 账户号
        val availableBalance: String, // 可用余额
        val unavailableBalance: String, // 不可用余额
        val accountStatus: String // 账户状态
)
