package com.ralrarix.smart.buyer.wallet.data

// 钱包开户状态
data class AccountInfo(
        val accountType: Int?, // 账户类型
        val companyType: Int?, // 企业类型
        val accountNo: String?, // 钱包编号
        val accountStatus: Int?, // 账户状态
        val failReason: String?,
        val finishTime: Long?
)
