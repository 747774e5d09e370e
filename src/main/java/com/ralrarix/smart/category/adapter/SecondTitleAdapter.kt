/*
 * Binds SecondTitleBean items into category_tab_secondtitle_item rows, giving each binding the row
 * position, its bean, the nullable click callback and the shared SelectPositionData, so selection
 * state and click handling live in the layout's bindings.
 */
package com.ralrarix.smart.category.adapter

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.data.SecondTitleBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.databinding.CategoryTabSecondtitleItemBinding

class SecondTitleAdapter(
    lifecycleOwner: LifecycleOwner,
    val selectPosition: SelectPositionData,
    private val itemClick: ((View, Int, SecondTitleBean) -> Unit)?
) :
    BaseRecyclerAdapter<CategoryTabSecondtitleItemBinding, SecondTitleBean>(lifecycleOwner) {

    override fun getLayoutRes(viewType: Int): Int = R.layout.category_tab_secondtitle_item

    override fun bind(dataBinding: CategoryTabSecondtitleItemBinding, position: Int) {
        dataBinding.run {
            this.setPosition(position)
            setSecondTitle(items[position])
            // A null itemClick is passed through unchanged, so the row gets no callback from here;
            // when present, its type takes a View, an Int position and the SecondTitleBean.
            setOnItemClickListener(itemClick)
            setSelectPositionData(selectPosition)
        }
    }
}
