package com.ralrarix.smart.seller.mine.binding

import android.widget.TextView

/**
 * Binding helper of the card verification page: the card as "bank name(last four digits)".
 */
object BankCardTextHelper {
    @JvmStatic
    fun setBankCardText(view: TextView, bankName: String?, bankCardNo: String?) {
        val name = bankName ?: ""
        view.text = if (bankCardNo.isNullOrEmpty()) name else "$name(${bankCardNo.takeLast(4)})"
    }
}
