package com.ralrarix.smart.billcenter.data

/**
 *   银行卡信息
 */
data class BankCardInfo(
    val cardNo: String,
    val cardState: String?,
    val cardType: String?)
