/*
 * Binds one shop's goods for the nested horizontal list that ShopsDataAdapter builds. Each bind
 * passes the position, the item and the click callback to the binding, and the layout invokes that
 * callback. Unlike GoodsDataAdapter, the callback here takes a non-null view and position.
 */
package com.ralrarix.smart.buyer.shop.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopGoodsItemBinding

class ShopsGoodsDataAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClick: (View, Int, GoodsDataItemBean) -> Unit
) : BaseRecyclerAdapter<BuyerShopGoodsItemBinding, GoodsDataItemBean>(lifecycleOwner) {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.buyer_shop_goods_item
    }

    override fun bind(binding: BuyerShopGoodsItemBinding, position: Int) {
        binding.apply {
            setPosition(position)

            setGoodsItem(items[position])

            setOnItemClick(itemClick)
        }
    }


}
