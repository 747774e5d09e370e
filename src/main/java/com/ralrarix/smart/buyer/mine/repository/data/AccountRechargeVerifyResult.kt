package com.ralrarix.smart.buyer.mine.repository.data

/**
 *  @param refresh Boolean? 是否刷新
 *  @param toRecharge Boolean? 是否跳转到充值页
 *  @param msg String? 提示信息
 *  @param accountId String?账户id
 */
data class AccountRechargeVerifyResult(
        val refresh: Boolean? = null,
        val toRecharge: Boolean? = null,
        val msg: String? = null,
        val accountId: String? = null
)
