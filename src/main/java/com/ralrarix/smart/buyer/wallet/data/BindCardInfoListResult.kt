package com.ralrarix.smart.buyer.wallet.data

//绑卡详情结果
data class BindCardInfoListResult(
        val accountType: Long, // 账户类型
        val accountName: String, // 开户名
        val logo: String, // 银行logo
        val cardNo: String, // 银行卡号
        val bankName: String, // 银行名称
        val branchBankName: String, // 支行名称
        val cardStatus: Long, // 银行卡状态
        val bindCardId: String //绑卡id
)
