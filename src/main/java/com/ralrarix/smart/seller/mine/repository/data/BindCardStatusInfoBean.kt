/*
 * Carries a card's check status, failure reason, number and expected payment time, each nullable.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class BindCardStatusInfoBean(
    val cardStatus: Int? = null,//校验状态
    val failReason: String? = null,//失败原因
    val cardNo: String? = null,//银行卡号
    val bankVerifyDate: Long? = null//预计打款时间
)
