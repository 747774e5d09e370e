package com.ralrarix.smart.accountbinding.data

// 账户绑定详情参数
data class AccountBindDetailParam(
    val marketId: Long,
    val accountId: Long
)
