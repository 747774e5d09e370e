/*
 * Builds the category version of the hierarchical picker. The base dialog walks the levels,
 * loadData asks CreateProductViewModel for the children of a CategoryListItem, and each
 * productAllCategoryList emission goes to refreshAdapter. CategoryListItem values are wrapped into
 * HierarchySelectBean for display and unwrapped again before the callback receives them.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.hierarchy.data.HierarchySelectBean
import com.ralrarix.smart.base.container.hierarchy.dialog.HierarchySelectFragmentDialog
import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class CategorySelectFragmentDialog(
    initSelectList: ArrayList<CategoryListItem>?,
    callBack: ((ArrayList<CategoryListItem>) -> Unit)
) : HierarchySelectFragmentDialog<CategoryListItem, ViewDataBinding, CreateProductViewModel>(
    initSelectList, callBack
) {


    override fun loadData(bean: HierarchySelectBean?) {
        if (bean == null) {
            // The root level is requested with an item whose numeric fields are all zero, so root
            // and child lookups pass the same parameter type to the view model.
            mViewModel.getCategoryListByParentId(CategoryListItem(0, 0, "", 0))
        } else {
            mViewModel.getCategoryListByParentId(bean.data as CategoryListItem)
        }
    }

    override fun convertHierarchyBeanToData(list: ArrayList<HierarchySelectBean>): ArrayList<CategoryListItem> {
        val arrayList = ArrayList<CategoryListItem>()
        for (i in list) {
            // This unwrap assumes data holds a CategoryListItem, as convertDataToHierarchyBean
            // stores it. Anything else throws ClassCastException.
            arrayList.add(i.data as CategoryListItem)
        }
        return arrayList
    }


    override fun convertDataToHierarchyBean(list: ArrayList<CategoryListItem>): ArrayList<HierarchySelectBean> {
        val arrayList = ArrayList<HierarchySelectBean>()
        for (i in list) {
            // The numeric id is turned into the wrapper's string id, so an id of 12 becomes "12".
            // The item is kept as data for the round trip.
            arrayList.add(HierarchySelectBean("${i.id}", i.name, i))
        }
        return arrayList
    }

    override fun initVM(): CreateProductViewModel {
        return ViewModelProvider(
            this, ViewModelFactories.provideFactory()
        )[CreateProductViewModel::class.java]
    }

    override fun subscribeUi() {
        // Each emission goes straight to refreshAdapter with no null check, unlike the address
        // picker.
        mViewModel.productAllCategoryList.observe(this, Observer {
            refreshAdapter(it)
        })
    }

    override fun getVmId(): Int? {
        return null
    }

}
