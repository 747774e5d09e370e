/*
 * Binds history bill entries to recycler rows, giving each row its bill and one shared click
 * callback. getEmptyLayoutId names the default error view as the empty layout, and
 * onBindingCreated attaches the error-page LiveData to that view's binding before handing it to
 * the base adapter.
 */
package com.ralrarix.smart.billcenter.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.data.HistoryBillContent
import com.ralrarix.smart.billcenter.databinding.BillCenterItemHistroybillBinding

class HistoryBillListAdapter constructor(
    owner: LifecycleOwner,
    private val errorPageInfo: MutableLiveData<ErrorPageInfo>,
    itemClickFun: ((View, HistoryBillContent) -> Unit)
) : BaseRecyclerAdapter<BillCenterItemHistroybillBinding, HistoryBillContent>(owner) {

    private val itemClickFun: ((View, HistoryBillContent) -> Unit)

    init {
        this.itemClickFun = itemClickFun
    }

    override fun getLayoutRes(viewType: Int) = R.layout.bill_center_item_histroybill

    override fun bind(binding: BillCenterItemHistroybillBinding, position: Int) {
        val content = items[position]
        // Every row receives the same callback instance, stored once in init.
        binding.clickHandler = itemClickFun
        binding.historyBill = content
    }

    override fun getEmptyLayoutId() = R.layout.base_container_default_error_view

    override fun onBindingCreated(binding: ViewDataBinding) {
        (binding as BaseContainerDefaultErrorViewBinding).run {
            this.errorPage = errorPageInfo
        }
        super.onBindingCreated(binding)
    }
}
