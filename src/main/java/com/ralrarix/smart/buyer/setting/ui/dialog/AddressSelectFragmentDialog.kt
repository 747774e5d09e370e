/*
 * Lets the user pick an address level by level by plugging address data into the generic hierarchy
 * selector base class. Each level is loaded through the view model: loadData asks for the children
 * of the chosen node's addressId, or of a fixed root code when nothing is chosen yet. subscribeUi
 * then pushes whatever lands in originAllData into the adapter. The two converters map AddressBean
 * to HierarchySelectBean and back, so the base class works on generic items while the callback
 * receives AddressBean lists.
 */
package com.ralrarix.smart.buyer.setting.ui.dialog

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.hierarchy.data.HierarchySelectBean
import com.ralrarix.smart.base.container.hierarchy.dialog.HierarchySelectFragmentDialog
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.data.AddressBean
import com.ralrarix.smart.buyer.setting.viewmodel.StoreEditAddressViewModel

class AddressSelectFragmentDialog(
    initSelectList: ArrayList<AddressBean>?,
    callBack: (ArrayList<AddressBean>) -> Unit,
) : HierarchySelectFragmentDialog<AddressBean,ViewDataBinding, StoreEditAddressViewModel>(initSelectList, callBack){

    override fun initVM(): StoreEditAddressViewModel {
        val factory = SettingViewModelFactories.createStoreEditAddressViewModelFactory()
        // Passing this dialog as the owner scopes the view model to the dialog's own lifetime.
        return ViewModelProvider(this, factory).get(StoreEditAddressViewModel::class.java)
    }

    override fun subscribeUi() {
        mViewModel.originAllData.observe(this) {
            // Null emissions are skipped, so the adapter keeps its current items.
            it?.let {
                refreshAdapter(it)
            }
        }
    }

    override fun loadData(bean: HierarchySelectBean?) {
        if (bean == null) {
            mViewModel.getNationByParentCode(4744)
        } else {
            // Expects the bean built by convertDataToHierarchyBean, which stores the AddressBean
            // as data; any other type throws ClassCastException.
            val data  = bean.data as AddressBean
            mViewModel.getNationByParentCode(data.addressId)
        }
    }

    override fun convertHierarchyBeanToData(list: ArrayList<HierarchySelectBean>): ArrayList<AddressBean> {
        val data = ArrayList<AddressBean>()
        list.forEach {
            data.add(AddressBean(it.name,it.id.toLong()))
        }

        return data
    }

    override fun convertDataToHierarchyBean(list: ArrayList<AddressBean>): ArrayList<HierarchySelectBean> {
        val data = ArrayList<HierarchySelectBean>()
        list.forEach {
            data.add(HierarchySelectBean(it.addressId.toString(),it.addressName,it))
        }
        return data
    }

    override fun initPageMark(): Triple<String, String, String> {
        return if (LoginProvider.getInstance(requireContext()).isBuyerRole) {
            // Buyers get the C_ page mark and everyone else gets the B_ one; the third part is
            // always empty.
            Triple("C_Address_Select","买家-地址选择框","")
        }else{
            Triple("B_Address_Select","卖家-地址选择框","")
        }
    }

    override fun getVmId(): Int? {
        return null
    }

}
