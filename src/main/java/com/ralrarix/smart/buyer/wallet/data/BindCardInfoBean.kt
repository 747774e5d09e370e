package com.ralrarix.smart.buyer.wallet.data

//绑卡列表
data class BindCardInfoBean(
        val accountName: String? = null, // 开户名
        val bankImageUrl: String? = null, // 银行icon地址
        val bankName: String? = null, // 银行名称
        val branchBankName: String? = null, // 支行名称
        val bankCardNo: String? = null, // 银行卡号
        val bindCardId: String? = null //绑卡id
)
