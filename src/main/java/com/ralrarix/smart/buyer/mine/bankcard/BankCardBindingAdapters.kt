/*
 * Formats a bank name and a card number into one label for a text view.
 */
package com.ralrarix.smart.buyer.mine.bankcard

import androidx.databinding.BindingAdapter
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview

object BankCardBindingAdapters {

    @BindingAdapter(value = ["bankName", "bankCardNo"], requireAll = false)
    @JvmStatic
    fun bindBankCardText(view: PingfangMediumTextview, bankName: String?, bankCardNo: String?) {
        // Both values are needed, or the text is blank. For bank "X" and card "6222001234" the
        // result is "X(1234)", which keeps only the last four digits.
        val text = if (!bankName.isNullOrEmpty() && !bankCardNo.isNullOrEmpty()) {
            bankName + "(" + bankCardNo.substring(bankCardNo.length - 4) + ")"
        } else {
            ""
        }
        view.text = text
    }
}
