/*
 * A RecyclerView adapter base that inflates each row through data binding and passes the row's
 * binding and its item to subclasses. onCreateViewHolder inflates the layout that getLayoutResId
 * picks for the view type. onBindViewHolder then recovers that binding from the row's root view
 * before calling onBindItem. The items list is the caller's own list, and resetData and addAllData
 * change it in place.
 */
package com.ralrarix.smart.base.container.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @description :   封装RecyclerView 普通布局
 */
abstract class BaseRecyclerViewBindingAdapter<M, B : ViewDataBinding> : RecyclerView.Adapter<BaseRecyclerViewBindingAdapter.BaseBindingViewHolder> {
    var context: Context
    var items: MutableList<M>

    constructor(context: Context, items: MutableList<M>) {
        this.context = context
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), getLayoutResId(viewType), parent, false)
        return BaseBindingViewHolder(binding.root)
    }

    /**
     * Because the list is cleared before adding, a null argument leaves the adapter empty but
     * still notifies.
     */
    fun resetData(list: List<M>?) {
        items.clear()
        addAllData(list)
    }

    fun addAllData(list: List<M>?) {
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        // The binding can be null, because getBinding returns null for a root view that has no
        // data binding attached.
        onBindItem(holder, position, binding, items[position])
    }

    class BaseBindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    protected abstract fun getLayoutResId(viewType: Int): Int

    protected abstract fun onBindItem(holder: BaseBindingViewHolder, position: Int, binding: B?, item: M)
}
