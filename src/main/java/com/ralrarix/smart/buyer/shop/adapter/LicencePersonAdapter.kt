/*
 * Shows DeclareTag entries from an observable list supplied by the caller, so changes to that list
 * reach this adapter. Every position uses the same layout, and each row gets only its item.
 */
package com.ralrarix.smart.buyer.shop.adapter

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.data.DeclareTag

class LicencePersonAdapter(
    lifecycleOwner: LifecycleOwner,
    list: ObservableArrayList<DeclareTag>,
    private val reloadClick: () -> Unit,
    private val itemViewClick: (View, DeclareTag, Int) -> Unit
) : BaseRecyclerAdapter<ViewDataBinding, DeclareTag>(lifecycleOwner, list) {
    override fun getLayoutRes(position: Int): Int {
        return R.layout.buyer_shop_info_item
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val item = items[position]
        // setVariable returns false and sets nothing if the layout declares no declareTag
        // variable.
        binding.setVariable(BindingVariables.declareTag, item)
    }

    /**
     * This empty override means no extra setup runs when a row binding is created, so all per-row
     * work happens in bind.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {

    }
}
