package com.ralrarix.smart.buyer.mine.repository.data

/**
 * accountName String? 入账账户
 * bankCardNo	 String?   卡号
 * bankImageUrl String? 银行图片
 * bankName	    String?  开户行
 * bindCardId	    String?  绑定卡id
 * branchBankName	String?  分行
 */
data class BindCardInfoBean(
        val accountName: String? = null,
        val bankImageUrl: String? = null,
        val bindCardId: String? = null,
        val bankName: String? = null,
        val branchBankName: String? = null,
        val bankCardNo: String? = null,
        val cardStatus:Int? = null
)
