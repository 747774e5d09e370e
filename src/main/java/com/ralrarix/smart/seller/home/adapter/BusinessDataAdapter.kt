/*
 * Shows business statistics rows in a list: every position uses the same item layout, and bind
 * passes the bean at that position to the binding, which fills the row's views.
 */
package com.ralrarix.smart.seller.home.adapter

import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.seller.home.R
import com.ralrarix.smart.seller.home.data.BusinessDataItemBean
import com.ralrarix.smart.seller.home.databinding.SellerHomeBusinessDataItemBinding

class BusinessDataAdapter(lifecycleOwner: LifecycleOwner) :
    BaseRecyclerAdapter<SellerHomeBusinessDataItemBinding, BusinessDataItemBean>(lifecycleOwner) {

    /**
     * The layout does not depend on position, so the argument is ignored.
     */
    override fun getLayoutRes(position: Int): Int {
        return R.layout.seller_home_business_data_item
    }

    override fun bind(binding: SellerHomeBusinessDataItemBinding, position: Int) {
        // items is the base adapter's list, and position must be a valid index into it.
        binding.setBusinessDataItem(items[position])
    }
}
