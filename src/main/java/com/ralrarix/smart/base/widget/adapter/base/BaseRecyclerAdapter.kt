/*
 * Base data-binding adapter that shows an ObservableArrayList, inflating each row from the layout
 * a subclass picks for its view type and passing the typed binding to the subclass's bind. Each
 * range change on the list (insert, remove, move or change) is answered with a full data set
 * refresh by the list callback. When the list is empty and a subclass returns a nonzero empty
 * layout, one extra row with view type -1 is shown and is bound through onBindingCreated instead
 * of bind.
 */
package com.ralrarix.smart.base.widget.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T : ViewDataBinding, K> : RecyclerView.Adapter<ItemViewHolder>
{
    private val lifecycleOwner: LifecycleOwner
    private var itemList: ObservableArrayList<K>
    /**
     * Turns list change events into full refreshes, so rows rebind from the current list contents.
     */
    private val listCallback: ObservableList.OnListChangedCallback<ObservableArrayList<K>>


    constructor(
        lifecycleOwner: LifecycleOwner,
        list: ObservableArrayList<K> = ObservableArrayList()
    ) {
        this.lifecycleOwner = lifecycleOwner
        listCallback = object :
            ObservableList.OnListChangedCallback<ObservableArrayList<K>>() {
            override fun onChanged(items: ObservableArrayList<K>?) {
                notifyChanged(items)
            }

            fun notifyChanged(items: ObservableArrayList<K>?) {
                if (!items.isNullOrEmpty()) notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(items, positionStart, itemCount)
            }

            fun notifyItemRangeChanged(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyDataSetChanged()
            }

            override fun onItemRangeInserted(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeInserted(items, positionStart, itemCount)
            }

            fun notifyItemRangeInserted(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyDataSetChanged()
            }

            override fun onItemRangeMoved(
                items: ObservableArrayList<K>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                notifyItemRangeMoved(items, fromPosition, toPosition, itemCount)
            }

            fun notifyItemRangeMoved(
                items: ObservableArrayList<K>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeRemoved(items, positionStart, itemCount)
            }

            fun notifyItemRangeRemoved(
                items: ObservableArrayList<K>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyDataSetChanged()
            }
        }
        list.addOnListChangedCallback(listCallback)
        this.itemList = list
    }

    open val items: ObservableArrayList<K>
        get() = itemList

    /**
     * Clearing and adding both fire list callbacks, so the adapter refreshes once for the removal
     * and again for the additions; a null or empty argument leaves the list empty.
     */
    fun replaceItems(newItems: ObservableArrayList<K>?) {
        items.clear()
        if (!newItems.isNullOrEmpty()) this.items.addAll(newItems)
    }

    abstract fun getLayoutRes(viewType: Int): Int
    /**
     * Called instead of bind for the empty row, so a subclass can fill in the empty layout.
     */
    open fun onBindingCreated(binding: ViewDataBinding) {}
    abstract fun bind(binding: T, position: Int)

    // view type -1 marks the single empty-view item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutId: Int = if (viewType == -1) getEmptyLayoutId() else getLayoutRes(
            viewType
        )
        val binding = DataBindingUtil.inflate<T>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // The empty row is not cast to T, so its layout may use a different binding class than the
        // item layouts.
        if (viewHolder.itemViewType == -1) onBindingCreated(viewHolder.binding) else dispatchBind(
            viewHolder,
            viewHolder.binding as T,
            position
        )
        // Evaluates the bindings now rather than on the next frame, so the row has its final
        // content before it is measured.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        // Example: with no items and a nonzero empty layout id the count is 1, the empty row; with
        // an id of 0 the count is 0 and nothing is drawn.
        return if (items.size == 0 && getEmptyLayoutId() != 0) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size == 0)
            return -1
        // The base RecyclerView implementation returns 0, so every item row has view type 0 and
        // getLayoutRes receives 0 unless a subclass overrides this.
        return super.getItemViewType(position)
    }

    /**
     * Hook for subclasses that need the view holder as well as the binding; by default it only
     * calls bind.
     */
    open fun dispatchBind(viewHolder: ItemViewHolder, binding: T, position: Int) {
        bind(binding, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemList.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once detached, list changes no longer call notify on this adapter; attaching registers
        // the callback again.
        itemList.removeOnListChangedCallback(listCallback)
    }

    @LayoutRes
    open fun getEmptyLayoutId(): Int {
        return 0
    }
}
