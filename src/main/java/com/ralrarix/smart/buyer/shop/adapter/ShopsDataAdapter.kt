/*
 * Renders shop rows, and each row holds a nested horizontal list of that shop's goods. bind first
 * sets the row's binding variables. It then attaches a new ShopsGoodsDataAdapter and layout
 * manager to the inner goodsRv and fills it from the shop's goodsDataList. Tapping a goods item
 * opens it through GoodsRouter using its wareId.
 */
package com.ralrarix.smart.buyer.shop.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.apolloproxy.GoodsRouter
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean
import com.ralrarix.smart.buyer.shop.data.ShopsDataItemBean
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopDataItemBinding
import kotlinx.android.synthetic.main.buyer_shop_data_item.view.goodsRv

class ShopsDataAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClick: (View?, Int?, ShopsDataItemBean) -> Unit
) : BaseRecyclerAdapter<BuyerShopDataItemBinding, ShopsDataItemBean>(lifecycleOwner) {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.buyer_shop_data_item
    }

    override fun bind(binding: BuyerShopDataItemBinding, position: Int) {
        binding.apply {
            setPosition(position)
            setShopsDataItem(items[position])
            setItemClickListener(itemClick)
            // The inner click ignores the view and position, and routes only by the item's wareId
            // turned into a string.
            val clickListener: (View, Int, GoodsDataItemBean) -> Unit =
                { _, _, item ->
                    GoodsRouter.openGoods(root.context, item.wareId.toString())
                }
            // Each bind creates a new adapter, so a recycled row drops the previous shop's goods
            // along with its old adapter.
            val adapter = ShopsGoodsDataAdapter(this@ShopsDataAdapter.lifecycleOwner, clickListener)
            val layoutManager =
                object : LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false) {
                    // Returning false stops the nested row from being scrolled sideways by touch.
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            root.goodsRv.layoutManager = layoutManager
            root.goodsRv.adapter = adapter
            adapter.items.addAll(items[position].goodsDataList)
            // The goods are added straight into the adapter's list after it is attached, so a full
            // refresh is needed for them to show.
            adapter.notifyDataSetChanged()
        }
    }
}
