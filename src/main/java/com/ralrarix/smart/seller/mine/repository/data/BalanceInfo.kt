/*
 * Holds an account's number, status, and available and unavailable balances, each nullable.
 */
package com.ralrarix.smart.seller.mine.repository.data

class BalanceInfo(
    val accountNo: String? = null,
    val accountStatus: Any? = null,
    val availableBalance: String? = null, // 可用余额

    val unavailableBalance: String? = null//不可用，冻结余额
) {
    /**
     * Both formatted properties return the raw balance string unchanged, null included, evaluated
     * once.
     */
    val availableBalanceFormatMoney: String? by lazy { availableBalance }
    val unAvailableBalanceFormatMoney: String? by lazy { unavailableBalance }
}
