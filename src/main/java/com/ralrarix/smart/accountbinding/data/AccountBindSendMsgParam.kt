package com.ralrarix.smart.accountbinding.data

// 账户绑定发送验证码参数
data class AccountBindSendMsgParam(
    // 业务类型
    val businessType: String,
    // 账户id
    val accountId: Long,
    // 手机号
    val phoneNumber: String,
    // 集团id
    val marketId: Long
)
