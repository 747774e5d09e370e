/*
 * Lists notices in a RecyclerView with a cap on how many rows appear. bind gives each row its
 * NoticeItemBean and the click callback passed to the constructor, so the binding layout decides
 * how a tap reaches that callback.
 */
package com.ralrarix.smart.seller.home.adapter

import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.seller.home.R
import com.ralrarix.smart.seller.home.data.NoticeItemBean
import com.ralrarix.smart.seller.home.databinding.SellerHomeNoticeItemBinding

class NoticeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private var itemclick: (NoticeItemBean) -> Unit
) : BaseRecyclerAdapter<SellerHomeNoticeItemBinding, NoticeItemBean>(lifecycleOwner) {

    // At most this many notices are shown
    private val maxItemCount = 4

    override fun getLayoutRes(position: Int): Int {
        return R.layout.seller_home_notice_item
    }

    override fun bind(binding: SellerHomeNoticeItemBinding, position: Int) {
        binding.setItem(items[position])
        // The same callback goes to every row, and the binding passes the tapped item back through
        // it.
        binding.setClickAction(itemclick)
    }

    override fun getItemCount(): Int {
        // Only the visible row count is capped, not the list itself: with 6 items, 4 rows show;
        // with 3 items, 3 rows show.
        return if (items.size <= maxItemCount) items.size else maxItemCount
    }
}
