/*
 * Binds each goods bean inside a shop row to buyer_search_shpos_goods_data_item, passing the
 * position, the bean and the click action. ShopsDataAdapter creates one of these per shop row,
 * with a callback that opens the goods page.
 */
package com.ralrarix.smart.search.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.data.GoodsDataItemBean
import com.ralrarix.smart.search.databinding.BuyerSearchShposGoodsDataItemBinding

class ShopsGoodsDataAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClick: ((View, Int, GoodsDataItemBean) -> Unit)
) : BaseRecyclerAdapter<BuyerSearchShposGoodsDataItemBinding, GoodsDataItemBean>(lifecycleOwner) {

    override fun bind(binding: BuyerSearchShposGoodsDataItemBinding, i: Int) {
        binding.setPosition(i)
        binding.setGoodsItem(items[i])
        binding.setItemClickAction(itemClick)
    }

    override fun getLayoutRes(i: Int): Int {
        return R.layout.buyer_search_shpos_goods_data_item
    }
}
