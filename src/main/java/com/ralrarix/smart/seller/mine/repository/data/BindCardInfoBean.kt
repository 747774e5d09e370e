package com.ralrarix.smart.seller.mine.repository.data

/**
 * Every field defaults to null, so a missing key leaves it null.
 */
data class BindCardInfoBean(
    val accountName: String? = null, //银行账户名
    val bankImageUrl: String? = null, //银行logo
    val bindCardId: String? = null,//绑定id
    val bankName: String? = null,//银行名称
    val branchBankName: String? = null, //开户行
    val bankCardNo: String? = null, //卡号
    val cardStatus: Int? = null//校验状态
)
