/*
 * Adapts LeftBean entries to category_left_item rows, handing each row's binding its bean,
 * position, the shared SelectPositionData and the optional click callback, so the layout's
 * bindings decide how selection and clicks appear.
 */
package com.ralrarix.smart.category.adapter

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.data.LeftBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.databinding.CategoryLeftItemBinding

class LeftCategoryAdapter(
    lifecycleOwner: LifecycleOwner,
    val selectPosition: SelectPositionData,
    private val itemClick: ((View, Int, LeftBean) -> Unit)?
) :
    BaseRecyclerAdapter<CategoryLeftItemBinding, LeftBean>(
        lifecycleOwner = lifecycleOwner
    ) {
    override fun getLayoutRes(viewType: Int): Int = R.layout.category_left_item

    override fun bind(dataBinding: CategoryLeftItemBinding, position: Int) {
        dataBinding.run {
            setLeftBean(items[position])
            setOnItemClickListener(itemClick)
            this.setPosition(position)
            // The same SelectPositionData instance goes to every row, so a change to it reaches
            // all bound rows, not just one.
            setSelectPositionData(selectPosition)
        }
    }
}
