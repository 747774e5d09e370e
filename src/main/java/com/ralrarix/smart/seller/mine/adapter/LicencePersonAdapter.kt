package com.ralrarix.smart.seller.mine.adapter

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.seller.mine.BindingVariables
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.repository.data.DeclareTag

class LicencePersonAdapter(
    lifecycleOwner: LifecycleOwner,
    list: ObservableArrayList<DeclareTag>,
    private val reloadClick: () -> Unit,
    private val itemViewClick: (View, DeclareTag, Int) -> Unit
) : BaseRecyclerAdapter<ViewDataBinding, DeclareTag>(
    lifecycleOwner, list
) {

    /**
     * Every view type uses the same row layout.
     */
    override fun getLayoutRes(viewType: Int) = R.layout.seller_mine_info_item

    override fun bind(dataBinding: ViewDataBinding, position: Int) {
        // position must be a valid index into the current data list; each row binds its DeclareTag
        // to the item variable.
        val tag = items[position]
        dataBinding.setVariable(BindingVariables.item, tag)

    }

    override fun onBindingCreated(binding: ViewDataBinding) {

    }
}
