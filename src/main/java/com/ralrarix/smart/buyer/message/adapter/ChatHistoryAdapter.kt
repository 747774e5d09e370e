/*
 * Shows chat notice rows in a RecyclerView through data binding, using one row layout plus a
 * separate no-data layout given to the base adapter. The constructor callbacks are passed into the
 * bindings: reload once per created binding, and the item click on every bind together with the
 * item and its position. replaceData swaps the whole list.
 */
package com.ralrarix.smart.buyer.message.adapter

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.buyer.message.BindingVariables
import com.ralrarix.smart.buyer.message.R
import com.ralrarix.smart.buyer.message.data.NoticeItemBean

class ChatHistoryAdapter(
    lifecycleOwner: LifecycleOwner,
    list: ObservableArrayList<NoticeItemBean>,
    private val reloadClick: () -> Unit,
    private val itemViewClick: (view: View, item: NoticeItemBean, position: Int) -> Unit
) : BaseRecyclerAdapter<ViewDataBinding, NoticeItemBean>(lifecycleOwner, list) {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.buyer_message_notice_item
    }

    /**
     * The position is captured at bind time, so it is only correct until items shift without a
     * rebind.
     */
    override fun bind(binding: ViewDataBinding, position: Int) {
        val item = items[position]
        binding.setVariable(BindingVariables.itemViewClick, itemViewClick)
        binding.setVariable(BindingVariables.item, item)
        binding.setVariable(BindingVariables.position, position)
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Set once per binding because the reload action is the same for every row.
        binding.setVariable(BindingVariables.reloadClick, reloadClick)
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.buyer_message_item_no_data
    }


    /**
     * A null collection just empties the list. Every row is redrawn, and the adapter is returned
     * so calls can be chained.
     */
    fun replaceData(collection: Collection<NoticeItemBean>?): ChatHistoryAdapter {
        items.clear()
        collection?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
        return this
    }
}
