/*
 * Bank card binding display fields; each defaults to null, so it can be built with no arguments.
 */
package com.ralrarix.smart.seller.wallet.data

data class BindCardInfoBean(
    val accountName: String? = null,//开户名
    val bankImageUrl: String? = null,//银行图标
    val bankName: String? = null,//银行名称
    val branchBankName: String? = null,//支行名称
    val bankCardNo: String? = null,//银行卡号
    val bindCardId: String? = null,//绑定银行卡的绑定key
)
