package com.ralrarix.smart.seller.wallet.bankcard

import android.widget.TextView

/**
 * Wallet binding helpers. setBankCardText shows a bound card as "bank name (last four digits of the card number)" on the withdrawal screen.
 */
object BankCardBindingAdapter {
    @JvmStatic
    fun setBankCardText(view: TextView, bankName: String?, bankCardNo: String?) {
        val name = bankName ?: ""
        view.text = if (bankCardNo.isNullOrEmpty()) name else "$name(${bankCardNo.takeLast(4)})"
    }

    /** An amount of money with two decimals ("0.00" for none). */
    @JvmStatic
    fun formatAmount(amount: Double?): String = String.format(java.util.Locale.ROOT, "%.2f", amount ?: 0.0)
}
