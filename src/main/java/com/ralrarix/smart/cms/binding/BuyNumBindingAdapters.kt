/*
 * Binding adapters that choose the enabled or disabled icon for the quantity minus and plus
 * buttons.
 */
package com.ralrarix.smart.cms.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.ralrarix.smart.cms.R

/**
 * 数量选择器-图标切换逻辑
 */
object BuyNumBindingAdapters {

    /**
     * Null or non-numeric strings count as 0. Minus is enabled only when the quantity is above the
     * start count, so a real count of 2 against a start of 2 stays disabled.
     */
    @JvmStatic
    @BindingAdapter("realBuyNum", "startBuyNum")
    fun setMinBuyIcon(imageView: ImageView, realBuyNum: String?, startBuyNum: String?) {
        imageView.setImageResource(
            if ((realBuyNum?.toIntOrNull() ?: 0) > (startBuyNum?.toIntOrNull() ?: 0)) {
                R.drawable.cms_buy_min_enable
            } else {
                R.drawable.cms_buy_min_disenable
            }
        )
    }

    /**
     * Plus is enabled while the quantity is below maxBuyNum, so 5 against a maximum of 5 is
     * disabled.
     */
    @JvmStatic
    @BindingAdapter("realBuyNum", "maxBuyNum")
    fun setAddBuyIcon(imageView: ImageView, realBuyNum: String?, maxBuyNum: Int) {
        imageView.setImageResource(
            if ((realBuyNum?.toIntOrNull() ?: 0) < maxBuyNum) {
                R.drawable.cms_buy_add_enable
            } else {
                R.drawable.cms_buy_add_disenable
            }
        )
    }
}
