/*
 * Top-up account details from accountInfoConvert, all empty strings when there is no data.
 */
package com.ralrarix.smart.seller.wallet.data

data class TopUpInfoBean(
        val bankName: String? = null,
        val userName: String? = null,
        val bankCardNo: String? = null
)
