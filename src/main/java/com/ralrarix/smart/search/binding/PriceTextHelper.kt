package com.ralrarix.smart.search.binding

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Binding adapter of the goods rows: the list price, shown beside a lower promotion price, is
 * struck through.
 */
object PriceTextHelper {

    @JvmStatic
    @BindingAdapter("priceText")
    fun bindPriceText(view: TextView, text: String?) {
        view.text = text
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
