/*
 * Binds shop rows, each holding a nested horizontal RecyclerView of that shop's goods. For every
 * row, bind sets the position, the shop bean and the shop click action on the binding. It then
 * builds a fresh ShopsGoodsDataAdapter whose goods taps open the goods page through GoodsRouter,
 * and fills that adapter with the shop's goodsDataList.
 */
package com.ralrarix.smart.search.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.apolloproxy.GoodsRouter
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.data.GoodsDataItemBean
import com.ralrarix.smart.search.data.ShopsDataItemBean
import com.ralrarix.smart.search.databinding.BuyerSearchShopsDataItemBinding

class ShopsDataAdapter(private val lifecycleOwner: LifecycleOwner, private val itemClick: ((View, Int, ShopsDataItemBean) -> Unit)) :
    BaseRecyclerAdapter<BuyerSearchShopsDataItemBinding, ShopsDataItemBean>(lifecycleOwner) {

    override fun bind(binding: BuyerSearchShopsDataItemBinding, i: Int) {
        binding.setPosition(i)
        binding.setItem(items[i])
        binding.setItemClickAction(itemClick)

        // The view and position arguments are ignored. The bean's wareId, turned into a string, is
        // passed to the router as the sku id.
        val goodsClickLambda: (View, Int, GoodsDataItemBean) -> Unit = { _, _, bean ->
            val skuId = bean.wareId.toString()
            GoodsRouter.openGoods(binding.root.context, skuId)
        }
        val adapter = ShopsGoodsDataAdapter(lifecycleOwner, goodsClickLambda)
        // Horizontal goods row that does not scroll on its own
        val layoutManager = object : LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.root.findViewById<RecyclerView>(R.id.goodsRv).layoutManager = layoutManager
        binding.root.findViewById<RecyclerView>(R.id.goodsRv).adapter = adapter
        adapter.items.clear()
        // A null shop item or a null goodsDataList leaves the goods row empty.
        adapter.items.addAll(items[i]?.goodsDataList ?: arrayListOf())
    }

    override fun getLayoutRes(i: Int): Int {
        return R.layout.buyer_search_shops_data_item
    }


}
