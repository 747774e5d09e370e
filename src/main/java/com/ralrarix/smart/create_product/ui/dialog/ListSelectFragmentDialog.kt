/*
 * Shows a bottom sheet with a single-choice list. beans are displayed through ListSelectAdapter
 * with selectPosition passed in, and tapping a row sends the Int the adapter reports to callback
 * and dismisses the sheet. The sheet's height grows with the number of rows up to a fixed cap, and
 * nothing is loaded from a view model.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.base.widget.density.DensityUtil
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomBindDialogFragment
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.ListSelectAdapter
import com.ralrarix.smart.create_product.data.ListSelectBean
import com.ralrarix.smart.create_product.databinding.CreateProductSelectListDialogBinding

class ListSelectFragmentDialog(
    private val beans: ArrayList<ListSelectBean>,
    private val selectPosition: Int,
    private val callback: ((Int) -> Unit)
) : BaseBottomBindDialogFragment<ViewDataBinding>() {

    private lateinit var adapter: ListSelectAdapter
    /**
     * The number of rows after which the sheet's height stops growing.
     */
    private val Max = 6

    override fun getLayoutResId(): Int {
        return R.layout.create_product_select_list_dialog
    }

    override fun initView() {
        (mBinding as CreateProductSelectListDialogBinding).recyclerView.layoutManager =
            LinearLayoutManager(context)
        // The adapter starts with an empty list. beans are added to its items afterwards.
        adapter = ListSelectAdapter(
            arrayListOf(), selectPosition, {
                callback.invoke(it)
                dismiss()
            }
        )
        adapter.items.addAll(beans)
        (mBinding as CreateProductSelectListDialogBinding).recyclerView.adapter = adapter
    }

    override fun dialogHeight(): Int {
        // Each row is given 60dp, multiplied by the smaller of beans.size and Max. For example, 4
        // beans give 240dp and 10 beans give 360dp, both converted to pixels. An empty list gives
        // height 0.
        return DensityUtil.dp2px(context, 60f) * if (beans.size <= Max) beans.size else Max
    }

    override fun touchCancelable(): Boolean {
        return true
    }

    /**
     * Left empty because every row comes from the constructor, so there is nothing to fetch or
     * observe.
     */
    override fun initData() {

    }

    override fun subscribeUi() {
    }
}
