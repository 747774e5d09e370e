package com.ralrarix.smart.billcenter.data

/**
 * Both fields default to null when absent; payCode alone can be reassigned later.
 */
data class ReconciliationV2ToPayResult(
    //（10000：支付成功 12001 还款金额未输入。12017 白条还款金额小于服务端-待还款金额，30006 交易密码错误）,
    var payCode: String? = null,
    val payMsg: String? = null
)
