/*
 * Shows a bottom sheet where the user picks one foreign location from a three-column grid.
 * initView builds ForeignSelectAdapter and the RecyclerView, initData calls getAllCountryDistrict,
 * and subscribeUi copies every non-null originAllData list into the adapter. Tapping an item hands
 * it to callBack as a one-element list and closes the dialog. selectList is read only by the
 * adapter's second lambda, which checks whether an item is in it.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.widget.density.DensityUtil
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.ForeignSelectAdapter
import com.ralrarix.smart.create_product.data.AddressBean
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class ForeignSelectFragmentDialog(
    private val selectList: ArrayList<AddressBean>?,
    private val callBack: ((ArrayList<AddressBean>) -> Unit),
) : BaseBottomVMDialogFragment<ViewDataBinding, CreateProductViewModel>() {

    /**
     * Assigned in initView. subscribeUi writes to it, so an emission that arrives before initView
     * has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ForeignSelectAdapter

    override fun initVM(): CreateProductViewModel {
        return ViewModelProvider(
            this, ViewModelFactories.provideFactory()
        )[CreateProductViewModel::class.java]
    }

    override fun getLayoutResId(): Int {
        return R.layout.create_product_foreign_select_dialog
    }

    override fun initView() {
        adapter = ForeignSelectAdapter(arrayListOf(), {
            // A single choice is still wrapped in a list to match the callback type that the
            // hierarchical pickers share.
            val arrayList = ArrayList<AddressBean>()
            arrayList.add(it)
            callBack.invoke(arrayList)
            dismiss()
        }, {
            // The == true comparison turns a null selectList into false. Membership is decided by
            // AddressBean equality.
            selectList?.contains(it) == true
        })
        // view!! requires the fragment's view to exist when initView runs. Otherwise it throws
        // NullPointerException.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 3)
    }

    override fun subscribeUi() {
        mViewModel.originAllData.observe(this, Observer {
            it?.let {
                // Every emission replaces the adapter's whole item list, and notifyDataSetChanged
                // then redraws every cell.
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
       mViewModel.getAllCountryDistrict()
    }

    override fun getVmId(): Int? {
        return null
    }


    override fun dialogHeight(): Int {
        // A fixed height of 400dp, converted to pixels for the screen density.
        return DensityUtil.dp2px(context, 400f)
    }

    override fun touchCancelable(): Boolean {
        return true
    }
}
