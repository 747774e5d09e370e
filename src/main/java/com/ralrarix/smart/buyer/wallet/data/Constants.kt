/*
 * Holds step identifiers "1" to "3" as strings in the companion object Key.
 */
package com.ralrarix.smart.buyer.wallet.data

class Constants {
    companion object Key {
        val IMPROVE_SHOP_INFORMATION_STEP = "1"
        val OPEN_CORPORATE_WALLET_STEP = "2"
        val PAY_WARRANTY_MONEY_STEP = "3"
    }
}
