/*
 * Top-up display fields; DataConvert puts the company name in userName and the account number in
 * bankCardNo.
 */
package com.ralrarix.smart.buyer.wallet.data

data class TopUpInfoBean (
    val bankName:String? = null,
    val userName:String? = null,
    val bankCardNo:String? = null
)
