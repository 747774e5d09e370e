/*
 * Handles taps on the result title: flips the shared inStockSelectedStatus in the activity's view
 * model, restyles the title and its right-hand image to match, then asks the activity to query
 * again from page 1.
 */
package com.ralrarix.smart.search.ui

import android.graphics.Typeface
import android.view.View
import com.ralrarix.smart.base.widget.font.TypefaceCache
import com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBinding

/**
 * 有货切换点击事件类
 *
 * @param binding [BuyerSearchResultActivityBinding] 搜索结果 Binding
 * @param activity [SearchResultActivity] 搜索结果 Activity
 */
internal class InStockToggleListener(
    private val binding: BuyerSearchResultActivityBinding,
    private val activity: SearchResultActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The value must already be set, since !! throws on null; the flip has to come before
        // inStock() because that method reads the new value to build its filter.
        activity.mViewModel.inStockSelectedStatus.value = !activity.mViewModel.inStockSelectedStatus.value!!
        if (activity.mViewModel.inStockSelectedStatus.value == true) {
            binding.rightImage.visibility = View.VISIBLE
            binding.titleText.setTypeface(
                TypefaceCache.getTypeface("PingFangMedium.ttf", activity),
                Typeface.BOLD
            )
        } else {
            binding.titleText.typeface =
                TypefaceCache.getTypeface("PingFangMedium.ttf", activity)
            binding.rightImage.visibility = View.INVISIBLE
        }
        activity.inStock()
    }
}
