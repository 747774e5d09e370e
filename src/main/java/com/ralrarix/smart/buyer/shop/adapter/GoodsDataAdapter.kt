/*
 * Binds GoodsDataItemBean rows through one layout for every position. Each bind writes the row
 * position, the item at that position and the shared click callback into binding variables. The
 * layout then decides when itemClick fires and which nullable view and position it passes.
 */
package com.ralrarix.smart.buyer.shop.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopGoodsDataItemBinding

class GoodsDataAdapter(
    lifecycleOwner: LifecycleOwner,
    private val itemClick: (View?, Int?, GoodsDataItemBean) -> Unit
) : BaseRecyclerAdapter<BuyerShopGoodsDataItemBinding, GoodsDataItemBean>(lifecycleOwner) {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.buyer_shop_goods_data_item
    }

    override fun bind(binding: BuyerShopGoodsDataItemBinding, position: Int) {
        binding.apply {
            setPosition(position)

            setGoodsDataItem(items[position])

            setItemActionFunction(itemClick)
        }
    }
}
