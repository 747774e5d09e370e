/*
 * Binds sub-account items into a recycler list, with one item layout for every position and a
 * separate empty layout, handing each row its position, its data and two click callbacks.
 */
package com.ralrarix.smart.buyer.mine.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineSubAccountItemBinding
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean

class SubAccountAdapter(lifecycleOwner: LifecycleOwner,
                        private val unbindClick: (View, Int, SubAccountInfoBean) -> Unit,
                        private val editClick: (View, Int, SubAccountInfoBean) -> Unit
) :
    BaseRecyclerAdapter<BuyerMineSubAccountItemBinding, SubAccountInfoBean>(lifecycleOwner) {

    override fun bind(binding: BuyerMineSubAccountItemBinding, position: Int) {
        binding.position = position
        binding.subAccountInfo = items[position]
        // The row's item click goes to editClick and its button click goes to unbindClick.
        binding.onItemClick = editClick
        binding.onBtnClick = unbindClick
    }

    override fun getLayoutRes(position: Int) = R.layout.buyer_mine_sub_account_item
    override fun getEmptyLayoutId(): Int = R.layout.buyer_mine_sub_account_empty_item
}
