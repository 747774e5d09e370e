package com.ralrarix.smart.accountbinding.data

/**
 * 主卡账户状态
 */
data class MainCardStateBean(
    val accountState: Int,
    val accountStateDesc: String
)
