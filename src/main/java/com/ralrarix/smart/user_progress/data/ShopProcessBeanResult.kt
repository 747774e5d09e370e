/*
 * Result holding two integer status codes, one for wallet opening and one for deposit payment.
 */
package com.ralrarix.smart.user_progress.data

data class ShopProcessBeanResult(
    /**
     * 开启钱包状态
     */
    val openWalletStatus: Int,
    /**
     * 保证金交纳状态
     */
    val depositStatus: Int
)
