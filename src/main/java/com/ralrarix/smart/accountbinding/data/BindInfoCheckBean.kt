package com.ralrarix.smart.accountbinding.data

/**
 * 账户绑定信息校验
 */
data class BindInfoCheckBean(
    val accountId: Long,
    val accountPhoneNumber: String,
    val phoneNumber: String,
    val bindAccountFlag: Boolean,
    val errMsg: String
)
