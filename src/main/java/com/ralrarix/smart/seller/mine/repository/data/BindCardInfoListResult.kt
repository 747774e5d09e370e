package com.ralrarix.smart.seller.mine.repository.data

/**
 * Uses logo and cardNo where BindCardInfoBean uses bankImageUrl and bankCardNo.
 */
data class BindCardInfoListResult(
    val accountType: Long? = null, //开户类型
    val accountName: String? = null, //银行账户名
    val bindCardId: String? = null,//绑定id
    val logo: String? = null, //银行logo
    val cardNo: String? = null, //卡号
    val bankName: String? = null, //银行名称
    val branchBankName: String? = null, //开户行
    val cardStatus: Int? = null //校验状态
)
