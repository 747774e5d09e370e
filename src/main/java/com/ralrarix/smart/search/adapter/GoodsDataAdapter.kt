/*
 * Binds each GoodsDataItemBean from the inherited items list into the buyer_search_goods_data_item
 * row layout. It hands the binding the row position, the bean and the click callback, so the
 * layout can report a tap with all three.
 */
package com.ralrarix.smart.search.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.data.GoodsDataItemBean
import com.ralrarix.smart.search.databinding.BuyerSearchGoodsDataItemBinding

class GoodsDataAdapter(
    lifecycleOwner: LifecycleOwner,
    itemClick: ((View, Int, GoodsDataItemBean) -> Unit)
) : BaseRecyclerAdapter<BuyerSearchGoodsDataItemBinding, GoodsDataItemBean>(lifecycleOwner) {

    /**
     * Kept so that the same callback instance goes to every row's binding in bind.
     */
    private val clickListener: ((View, Int, GoodsDataItemBean) -> Unit) = itemClick

    override fun bind(binding: BuyerSearchGoodsDataItemBinding, i: Int) {
        binding.setPosition(i)
        binding.setGoodsDataItem(items[i])
        binding.setClickHandler(clickListener)
    }

    override fun getLayoutRes(i: Int): Int {
        return R.layout.buyer_search_goods_data_item
    }
}
