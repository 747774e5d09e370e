/*
 * Bank card binding record as returned in a list of bound cards.
 */
package com.ralrarix.smart.buyer.mine.repository.data

/**
 * Only bindCardId is optional; every other field must be supplied.
 */
data class BindCardInfoListResult(
    val accountType: Long,          //账户类型
    val accountName: String,       //账户姓名
    val bindCardId: String? = null,
    val logo: String,               //卡的logo
    val cardNo: String,            //银行卡号
    val bankName: String,           //银行名称
    val branchBankName: String,     //支行名称
    val cardStatus: Int         //绑卡状态  0--绑定中，1--绑定成功，2--绑定失败（四要素校验失败）
)
