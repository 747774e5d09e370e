/*
 * Builds a multi-level address picker on top of HierarchySelectFragmentDialog. Each level is
 * requested from CreateProductViewModel by parent code, and every list posted to originAllData is
 * pushed into the base adapter. Selections move between the base dialog and callers as
 * HierarchySelectBean wrappers, and the two convert methods put AddressBean values into the data
 * field and take them back out.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.hierarchy.data.HierarchySelectBean
import com.ralrarix.smart.base.container.hierarchy.dialog.HierarchySelectFragmentDialog
import com.ralrarix.smart.create_product.data.AddressBean
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class AddressSelectFragmentDialog(
    initSelectList: ArrayList<AddressBean>?,
    callBack: ((ArrayList<AddressBean>) -> Unit)
) : HierarchySelectFragmentDialog<AddressBean, ViewDataBinding, CreateProductViewModel>(initSelectList, callBack) {


    override fun subscribeUi() {
        // Null emissions are skipped, so the adapter keeps its previous list until real data
        // arrives.
        mViewModel.originAllData.observe(this, Observer {
            it?.let {
                refreshAdapter(it)
            }
        })
    }

    /**
     * A null bean means the top level, which is loaded from a fixed root code. Otherwise the
     * tapped item's code becomes the parent code for the next level.
     */
    override fun loadData(bean: HierarchySelectBean?) {
        if (bean == null) {
            mViewModel.getNationByParentCode("4744")
        } else {
            // The cast relies on data holding an AddressBean, as convertDataToHierarchyBean stores
            // it. Any other type throws ClassCastException.
            val b = bean.data as AddressBean
            mViewModel.getNationByParentCode(b.code)
        }
    }

    override fun convertHierarchyBeanToData(list: ArrayList<HierarchySelectBean>): ArrayList<AddressBean> {
        val arrayList = ArrayList<AddressBean>()
        for (i in list) {
            arrayList.add(i.data as AddressBean)
        }
        return arrayList
    }

    override fun convertDataToHierarchyBean(list: ArrayList<AddressBean>): ArrayList<HierarchySelectBean> {
        val arrayList = ArrayList<HierarchySelectBean>()
        for (i in list) {
            // The bean's id and name become the wrapper's id and label, and the bean itself is
            // kept as data so convertHierarchyBeanToData can return it unchanged.
            arrayList.add(HierarchySelectBean(i.id, i.name, i))
        }
        return arrayList
    }

    override fun getVmId(): Int? {
        return null
    }

    override fun initVM(): CreateProductViewModel {
        return ViewModelProvider(
            this, ViewModelFactories.provideFactory()
        )[CreateProductViewModel::class.java]
    }
}
