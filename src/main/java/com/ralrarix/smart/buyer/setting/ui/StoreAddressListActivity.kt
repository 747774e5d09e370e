/*
 * Shows the store's address list. onStart asks the view model to load, and each addressListInfo
 * emission either builds the StoreAddressAdapter or refills it. Row clicks either set a default
 * address or open StoreEditAddressActivity with that address, and the adapter's other callback
 * opens the editor empty. Because loading runs in onStart, the list reloads when the user comes
 * back from the editor.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.adapter.StoreAddressAdapter
import com.ralrarix.smart.buyer.setting.data.AddressInfo
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingStoreAddresslistActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.StoreAddressListViewModel
import kotlin.Triple

/**
 * 卖家：地址列表
 */
class StoreAddressListActivity :
    BaseCommonVMActivity<BuyerSettingStoreAddresslistActivityBinding, StoreAddressListViewModel>() {

    /**
     * Assigned only in createAndSetAdapter. subscribeUi reads it only once the RecyclerView
     * already has an adapter, so it is set by then.
     */
    lateinit var addressAdapter: StoreAddressAdapter

    override fun getCusTitle(): String {
        return getString(R.string.common_page_store_address)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_store_addresslist_activity
    }

    override fun initVM(): StoreAddressListViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createStoreAddressListViewModelFactory()).get(
            StoreAddressListViewModel::class.java)
    }

    override fun initPageMark(): Triple<String, String, String> {
        // The page tags depend on the role flag, which initView sets to false.
        return if (LoginProvider.getInstance(this).isBuyerRole) Triple("Address-add", "买家-新建地址页", "")
        else Triple("B_Address-add", "卖家-新建地址页", "")
    }

    override fun getVmId(): Int? {
        return BindingVariables.VM_ID
    }

    override fun initView() {
        // Writes false to the role flag on the LoginProvider instance, so later reads of
        // isBuyerRole there take the seller branch.
        LoginProvider.getInstance(this).isBuyerRole = false
        mBinding.addressList.layoutManager =
            LinearLayoutManager(this)
    }

    override fun initData() {
    }

    override fun subscribeUi() {
        // The first emission builds the adapter. Later emissions reuse it through replaceItems
        // instead of creating a new one.
        mViewModel.addressListInfo.observe(this, { data ->
            if (mBinding.addressList.adapter == null) {
                createAndSetAdapter(data)
            } else {
                addressAdapter.replaceItems(data)
            }
        })
    }

    private fun createAndSetAdapter(items: ObservableArrayList<AddressInfo>) {
        addressAdapter = StoreAddressAdapter(this,
            items,
            mViewModel.defaultAddressInfo,
            { view: View, addressInfo: AddressInfo, _: Int ->
                if (view.id == R.id.buyer_setting_address_default) {
                    // Calls the view model only when the address isn't already default, so tapping
                    // the current default does nothing.
                    if (!addressInfo.isDefault!!.get()) mViewModel.setDefaultAddress(addressInfo)

                } else if (view.id == R.id.buyer_address_edit) {
                    // Passes the tapped address, so the editor starts filled with its data and
                    // region selection.
                    StoreEditAddressActivity.start(this, addressInfo)
                }
            },
            {
                // Starts the editor without an AddressInfo, so its addressData keeps whatever the
                // view model starts with; this is the path for a new address.
                StoreEditAddressActivity.start(this)
            })
        mBinding.addressList.adapter = addressAdapter
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the page comes back to the foreground, so changes saved in
        // StoreEditAddressActivity appear once it finishes.
        mViewModel.loadData()
    }
}
