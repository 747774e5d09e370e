/*
 * Shows a flat list of FrontCategoryResult items in which each item's level picks the row layout:
 * second-title headers, third-title entries, and a footer for any other level. setItems replaces
 * the contents with the given options and, when nextTitle is non-null, appends one more item built
 * from it at the end. Binding is done in dispatchBind, while bind is left empty.
 */
package com.ralrarix.smart.category.adapter

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.base.widget.adapter.base.ItemViewHolder
import com.ralrarix.smart.category.CategoryBindingIds
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.data.FrontCategoryResult

class ThirdTitleAdapter(lifecycleOwner: LifecycleOwner, private var nextTitle: String?,
    private val itemClick: ((FrontCategoryResult) -> Unit)
) :
    BaseRecyclerAdapter<ViewDataBinding, FrontCategoryResult>(lifecycleOwner) {

    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            // Example: an item whose level equals THIRD_TITLE gets the third-title layout; a level
            // that matches neither constant falls through to the footer layout.
            FrontCategoryResult.SECOND_TITLE -> R.layout.category_type_secondtitle_item
            FrontCategoryResult.THIRD_TITLE -> R.layout.category_type_thirdtitle_item
            else -> R.layout.category_type_footer_item
        }
    }

    lateinit var loadingState: MutableLiveData<Boolean>
    override fun bind(dataBinding: ViewDataBinding, position: Int) {
    }
    override fun getItemViewType(position: Int): Int {
        return items[position].level
    }

    override fun dispatchBind(viewHolder: ItemViewHolder, dataBinding: ViewDataBinding, position: Int) {
        dataBinding.setVariable(CategoryBindingIds.itemData, items[position])
        if (viewHolder.itemViewType == FrontCategoryResult.THIRD_TITLE) {
            // Only third-title rows receive the click handler; header and footer rows get itemData
            // alone.
            dataBinding.setVariable(CategoryBindingIds.itemClick, itemClick)
        }
    }

    /**
     * 更新option到adpater中
     */
    fun setItems(optionList: ObservableArrayList<FrontCategoryResult>) {
        items.clear();
        items.addAll(optionList)
        // A null nextTitle adds nothing, so the list then holds exactly the given options.
        nextTitle?.run {
            items.add(FrontCategoryResult(this))
        }
    }

}
