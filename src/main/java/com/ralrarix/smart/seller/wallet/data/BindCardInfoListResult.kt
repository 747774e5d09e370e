package com.ralrarix.smart.seller.wallet.data

/**
 * Unlike BindCardInfoBean, every field is required; bindCardId is the bound-card key.
 */
data class BindCardInfoListResult(
    val accountType: Long,//账户类型
    val accountName: String,//开户名称
    val logo: String,//银行logo
    val cardNo: String,//银行卡号
    val bankName: String,//总行名称
    val branchBankName: String,//支行名称
    val cardStatus: Long,//卡状态
    val bindCardId: String//绑定银行卡的绑定key
)
