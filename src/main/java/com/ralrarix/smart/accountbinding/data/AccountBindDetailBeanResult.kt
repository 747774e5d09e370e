package com.ralrarix.smart.accountbinding.data

// 账户绑定详情数据
data class AccountBindDetailBeanResult(
    // 账户状态
    val accountState: Int?,
    // 账户状态描述
    val accountStateDesc: String?,
    // 图片连接
    val imageUrl: String?,
    // 手机号
    val phoneNumber: String?,
    // 账户类型
    val accountType: String?,
    // 账户类型描述
    val accountTypeDesc: String?,

    // 账户余额
    val accountBalance: String?,
    // 账户冻结余额
    val accountFrozenBalance: String?
)
