package com.ralrarix.smart.buyer.mine.repository.data

/**
 * @param accountId Long? 账户id
 */
data class AccountRechargeVerifyParam(
        val accountId: Long?
)
