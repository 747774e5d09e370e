package com.ralrarix.smart.accountbinding.data

// 账户绑定参数
data class AccountBindParam(
    // 账户id
    val accountId: Long,
    // 业务类型
    val businessType: String,
    // 集团号
    val marketId: Long,
    // 手机号
    val phoneNumber: String,
    // 验证码
    val verifyCode: String,
)
