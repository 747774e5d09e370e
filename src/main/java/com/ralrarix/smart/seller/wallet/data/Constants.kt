/*
 * Holds the string step codes "1" to "3", exposed through the companion object named Key.
 */
package com.ralrarix.smart.seller.wallet.data

/**
 * @Description 常量数值
 */
class Constants{
    companion object Key{
        val    IMPROVE_SHOP_INFORMATION_STEP = "1" //完善店铺认证信息
        val    OPEN_CORPORATE_WALLET_STEP = "2" // 开通对公钱包账户
        val    PAY_WARRANTY_MONEY_STEP = "3" // 缴纳保证金
    }
}
