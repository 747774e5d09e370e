/*
 * Holds account balance fields, all nullable and defaulting to null; the two lazy properties
 * return the raw balance strings unchanged, computed once on first read.
 */
package com.ralrarix.smart.buyer.mine.repository.data

/**
 * 账户余额信息
 */
class BalanceInfo(
    val accountNo: String? = null,
    val accountStatus: Any? = null,
    val availableBalance: String? = null,
    val unavailableBalance: String? = null
) {
    // 可用余额
    val availableBalanceFormatMoney: String? by lazy {
        availableBalance
    }

    // 冻结余额
    val unavailableBalanceFormatMoney: String? by lazy {
        unavailableBalance
    }
}
