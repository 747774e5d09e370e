/*
 * Shows a store's addresses in a RecyclerView, one AddressInfo per row, and shows a separate
 * layout when the list is empty. Binding a row also publishes that row to defaultAddressInfo when
 * it is flagged as the default. The LiveData therefore only reflects rows that have been bound.
 * Item data and click handlers are rebound on every bind, while the new-address handler is set
 * once per created binding.
 */
package com.ralrarix.smart.buyer.setting.adapter

import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.data.AddressInfo

/**
 * @describe 门店地址信息
 */
class StoreAddressAdapter(
    lifecycleOwner: LifecycleOwner,
    list: ObservableArrayList<AddressInfo>,
    private val defaultAddressInfo: MutableLiveData<AddressInfo>,
    private val itemViewClick: (View, AddressInfo, Int) -> Unit,
    private val newAddressClick: () -> Unit
) : BaseRecyclerAdapter<ViewDataBinding, AddressInfo>(lifecycleOwner, list) {

    override fun getLayoutRes(viewType: Int): Int = R.layout.buyer_setting_item_address

    override fun bind(binding: ViewDataBinding, position: Int) {
        val item = items[position]
        // The default is published only when its row is bound, so an off-screen default is not
        // reported until it scrolls into view. If several rows are flagged, the last one bound
        // wins. The !! requires isDefault to be non-null.
        if (item.isDefault!!.get()) {
            defaultAddressInfo.value = item
        }
        binding.setVariable(BindingVariables.itemViewClick, itemViewClick)
        binding.setVariable(BindingVariables.itemViewClick, itemViewClick)
        binding.setVariable(BindingVariables.data, item)
        binding.setVariable(BindingVariables.position, position)
        // The seller sub-user flag is read again on every bind and passed to the layout as isOpen.
        binding.setVariable(BindingVariables.isOpen, LoginProvider.getInstance(BaseApplication.getInstance()).getIsSellerSubUser())
    }

    /**
     * Runs once per created binding, so only handlers that do not depend on the row are set here.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {
        binding.setVariable(BindingVariables.newAddressClick, newAddressClick)
    }


    override fun getEmptyLayoutId(): Int = R.layout.buyer_setting_item_has_no_address
}
