/*
 * Bind-card status where every field is nullable and defaults to null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class BindCardStatusInfoBean(
    val cardStatus: Int? = null,    //绑卡状态 0--绑定中，1--绑定成功，2--绑定失败（四要素校验失败）
    val failReason: String? = null,   //失败原因  绑卡失败才有失败原因
    val cardNo: String? = null,
    val bankVerifyDate: Long? = null     //绑卡成功时间
)
