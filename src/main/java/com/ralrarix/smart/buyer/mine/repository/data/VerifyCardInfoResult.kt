/*
 * Has card status and fail reason as non-null fields, unlike the nullable VerifyCardInfoBean.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class VerifyCardInfoResult (     //验证银行卡的相关信息
    val cardStatus: Long,     //卡状态
    val failReason: String   // 失败的原因
)
