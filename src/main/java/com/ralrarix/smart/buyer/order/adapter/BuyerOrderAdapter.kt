/*
 * Binds buyer order rows through generic data-binding variables, choosing each row's layout from
 * its orderState. getItemViewType feeds getLayoutRes, so the state constant picks one of four row
 * layouts, while the default error view gets the shared error-page LiveData. setSelectable only
 * updates a field that bind reads.
 */
package com.ralrarix.smart.buyer.order.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.order.BR
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.data.OrderContent
import com.ralrarix.smart.buyer.order.data.OrderListTabBean

internal class BuyerOrderAdapter(
    owner: LifecycleOwner,
    private val errorPageInfo: MutableLiveData<ErrorPageInfo>,
    private val itemClick: (OrderContent) -> Unit
) :
    BaseRecyclerAdapter<ViewDataBinding, OrderContent>(owner) {

    /**
     * Read only inside bind, so a change reaches rows only as they are next bound.
     */
    private var selectable: Boolean = true

    override fun bind(binding: ViewDataBinding, position: Int) {
        val content = items[position]
        binding.setVariable(BR.content, content)
        binding.setVariable(BR.itemClick, itemClick)
        binding.setVariable(BR.selectable, selectable)
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        (binding as BaseContainerDefaultErrorViewBinding).errorPage =
            errorPageInfo
        super.onBindingCreated(binding)
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.base_container_default_error_view
    }

    override fun getLayoutRes(viewType: Int): Int {
        // Any state other than the three listed, including STATE_CANCELED or the -1 returned for
        // an empty list, falls to the canceled layout; for example an item whose orderState equals
        // STATE_FREEZE inflates the freeze layout.
        return when (viewType) {
            OrderListTabBean.STATE_UN_SETTLED -> R.layout.buyer_order_item_order_un_settled
            OrderListTabBean.STATE_FREEZE -> R.layout.buyer_order_item_order_freere
            OrderListTabBean.STATE_SETTLED -> R.layout.buyer_order_item_order_settled
            else -> R.layout.buyer_order_item_order_canceled
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size == 0) {
            return -1
        }
        return items[position].orderState
    }


    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }
}
