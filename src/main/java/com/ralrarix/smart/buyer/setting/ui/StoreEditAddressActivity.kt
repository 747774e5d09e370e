/*
 * Edits or creates an address. start puts an optional AddressInfo into the intent, initView copies
 * it into the view model, and the save button calls commit. The cancel-bound listener opens
 * AddressSelectFragmentDialog on the current region selection. Its callback replaces
 * originSelectData, whose observer rebuilds the address text and addressId. A commitSuccess
 * emission closes the page, and an errorMsg emission shows a toast.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.adapter.StoreAddressAdapter
import com.ralrarix.smart.buyer.setting.data.AddressBean
import com.ralrarix.smart.buyer.setting.data.AddressInfo
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingStoreEditAddressActivityBinding
import com.ralrarix.smart.buyer.setting.ui.dialog.AddressSelectFragmentDialog
import com.ralrarix.smart.buyer.setting.viewmodel.StoreEditAddressViewModel
import java.io.Serializable
import kotlin.Triple

class StoreEditAddressActivity :
        BaseCommonVMActivity<BuyerSettingStoreEditAddressActivityBinding, StoreEditAddressViewModel>() {

    lateinit var addressAdapter: StoreAddressAdapter

    override fun getCusTitle(): String {
        return getString(R.string.common_page_edit_address)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_store_edit_address_activity
    }

    override fun initVM(): StoreEditAddressViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createStoreEditAddressViewModelFactory()).get(
            StoreEditAddressViewModel::class.java)
    }

    override fun initPageMark(): Triple<String, String, String> {
        return if (LoginProvider.getInstance(this).isBuyerRole) Triple("Address-edit", "买家-编辑地址页", "")
        else Triple("B_Address-edit", "卖家-编辑地址页", "")
    }

    override fun getVmId(): Int? {
        return BindingVariables.VM_ID
    }

    companion object {
        fun start(context: Context, info: AddressInfo? = null) {
            val intent = Intent(context, StoreEditAddressActivity::class.java)
            info?.run {
                // This key must match the one initView reads back with getSerializableExtra.
                intent.putExtra("AddressInfo", info as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Without the extra, addressData and originSelectData keep the view model's initial values.
     * With it, both come from the passed address, and the observer in subscribeUi then turns the
     * selection into address text.
     */
    override fun initView() {
        (intent.getSerializableExtra("AddressInfo") as? AddressInfo)?.also { addressInfo ->
            mViewModel.addressData.value = addressInfo
            mViewModel.originSelectData.value = addressInfo.addressList
        }

        // This binding listener opens the region picker seeded with the current selection. The
        // list the picker returns replaces originSelectData.
        mBinding.setCancelClickListener {
            val selectFragment =
                AddressSelectFragmentDialog(mViewModel.originSelectData.value,
                { addressbeans: ArrayList<AddressBean> ->
                    mViewModel.originSelectData.value = addressbeans
                })
            selectFragment.show(supportFragmentManager, "choose_address_fragment")
        }
        mBinding.setSaveClickListener {
            // commit reports its outcome through errorMsg or commitSuccess, which are observed in
            // subscribeUi.
            mViewModel.commit()
        }
    }

    override fun initData() {
    }

    override fun subscribeUi() {
        mViewModel.originSelectData.observe(this, { addresslist ->
            val sb = StringBuilder()
            // Concatenates the names with no separator and takes addressId from the last entry
            // only. For example, [A id 1, B id 2] gives the text "AB" and addressId 2.
            addresslist.forEachIndexed { index, addressBean ->
                sb.append(addressBean.addressName)
                if (index == addresslist.size - 1) {
                    mViewModel.addressData.value?.addressId = addressBean.addressId
                }
            }
            // An empty list sets the text to an empty string and leaves addressId unchanged. If
            // addressData is null, nothing is written.
            mViewModel.addressData.value?.address?.set(sb.toString())
        })

        mViewModel.errorMsg.observe(this, { errmsg: String? ->
            errmsg?.run { ToastUtils.showToast(this@StoreEditAddressActivity, this) }
        })

        mViewModel.commitSuccess.observe(this, { success: String? ->
            success?.run { ToastUtils.showToast(this@StoreEditAddressActivity, this) }
            // Finishes even when the emitted message is null, so any commitSuccess emission closes
            // the page and the list activity reloads in its onStart.
            finish()
        })
    }
}
