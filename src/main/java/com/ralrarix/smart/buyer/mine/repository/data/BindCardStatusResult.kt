package com.ralrarix.smart.buyer.mine.repository.data

/**
 * Non-null form, so failReason must be given even when binding succeeded.
 */
data class BindCardStatusResult(
    val cardStatus: Int,    //绑卡状态 0--绑定中，1--绑定成功，2--绑定失败（四要素校验失败）
    val failReason: String,   //失败原因  绑卡失败才有失败原因
    val cardNo: String,
    val bankVerifyDate: Long,     //绑卡成功时间
)
