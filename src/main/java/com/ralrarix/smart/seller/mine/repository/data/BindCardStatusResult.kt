/*
 * Mirrors BindCardStatusInfoBean's four nullable fields: check status, failure reason, card
 * number, expected payment time.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class BindCardStatusResult(
    val cardStatus: Int? = null,//校验状态
    val failReason: String? = null,//失败原因
    val cardNo: String? = null,//银行卡号
    val bankVerifyDate: Long? = null//预计打款时间
)
