/*
 * Binds bank card rows into one layout, giving each binding its BankCardInfo and the click
 * callback the caller passed in.
 */
package com.ralrarix.smart.buyer.order.adapter

import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.data.BankCardInfo
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemBankCardBinding

internal class ChooseBankCardAdapter(
    owner: LifecycleOwner,
    private val itemClick: (BankCardInfo) -> Unit
) :
    BaseRecyclerAdapter<BuyerOrderItemBankCardBinding, BankCardInfo>(owner) {

    override fun bind(binding: BuyerOrderItemBankCardBinding, position: Int) {
        binding.bankCardInfo = items[position]
        // The same callback instance goes to every row; the layout supplies the card it is invoked
        // with.
        binding.onItemClick = itemClick
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.buyer_order_item_bank_card
    }
}
