package com.ralrarix.smart.buyer.mine.repository.data

/**
 * 账户信息
 * @param accountType 账户类型
 * @param companyType 企业认证类型
 * @param accountNo 账号
 * @param accountStatus 账户状态
 * @param failReason 审核失败原因
 * @param finishTime 账户开通完成时间
 */
data class AccountInfo(
    val accountType: Int?,
    val companyType: Int?,
    val accountNo: String?,
    val accountStatus: Int?,
    val failReason: String?,
    val finishTime: Long?,
)
