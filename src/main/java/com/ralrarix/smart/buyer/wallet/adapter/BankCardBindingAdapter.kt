package com.ralrarix.smart.buyer.wallet.adapter

import android.widget.TextView

/**
 * Shows a bound card as "bank name (last four digits of the card number)" on the withdrawal screen.
 */
object BankCardBindingAdapter {
    @JvmStatic
    fun bindBankCard(view: TextView, bankName: String?, bankCardNo: String?) {
        view.text = bankCardText(bankName, bankCardNo)
    }

    internal fun bankCardText(bankName: String?, bankCardNo: String?): String {
        val name = bankName ?: ""
        if (bankCardNo.isNullOrEmpty()) {
            return name
        }
        return "$name(${bankCardNo.takeLast(4)})"
    }
}
