/*
 * Wraps another RecyclerView adapter and adds at most one header row before its items and one
 * footer row after them. Positions are shifted by the header count before they reach the wrapped
 * adapter. The reserved view types 100000 and 200000 send view creation and binding to the header
 * or footer holder. Header and footer views are inflated through data binding and share the
 * adapter's lifecycle owner.
 */
package com.ralrarix.smart.base.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.widget.adapter.base.ItemViewHolder

class HeaderFooterAdapter<HeaderBinding : ViewDataBinding, FooterBinding : ViewDataBinding, T : RecyclerView.Adapter<ItemViewHolder>> :
    RecyclerView.Adapter<ItemViewHolder> {
    private var targetAdapter: T
    private var headerHolder: HeaderFooterHolder<HeaderBinding>? = null
    private var footerHolder: HeaderFooterHolder<FooterBinding>? = null
    private var lifecycleOwner: LifecycleOwner? = null

    constructor(
        lifecycleOwner: LifecycleOwner?,
        headerHolder: HeaderFooterHolder<HeaderBinding>?,
        footerHolder: HeaderFooterHolder<FooterBinding>?,
        targetAdapter: T
    ) {
        this.headerHolder = headerHolder
        this.footerHolder = footerHolder
        this.lifecycleOwner = lifecycleOwner
        this.targetAdapter = targetAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // 100000 is the header view type, 200000 the footer view type
        if (viewType == 100000) {
            // getItemViewType returns 100000 only when headerHolder is set, and 200000 only at
            // positions that exist when a footer is set, so these holders are non-null here.
            return createHeaderFooterViewHolder(parent, headerHolder!!)
        } else if (viewType == 200000) {
            return createHeaderFooterViewHolder(parent, footerHolder!!)
        }
        LogUtils.log("HeaderFooterAdapterv onCreateViewHolder->")
        return targetAdapter.onCreateViewHolder(parent, viewType)
    }

    fun createHeaderFooterViewHolder(
        parent: ViewGroup,
        headerFooterHolder: HeaderFooterHolder<*>
    ): ItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            headerFooterHolder.layoutId,
            parent,
            false
        )
        // Lets LiveData expressions in the header or footer layout follow the owner's lifecycle.
        binding.lifecycleOwner = lifecycleOwner
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        if (isHeader(position)) {
            headerHolder?.binder?.invoke(viewHolder.binding as HeaderBinding)
        } else if (isFooter(position)) {
            footerHolder?.binder?.invoke(viewHolder.binding as FooterBinding)
        } else {
            // Shifts past the header, so with a header present, position 1 is item 0 of the
            // wrapped adapter.
            targetAdapter.onBindViewHolder(viewHolder, position - headerCount)
        }
    }

    override fun getItemCount(): Int {
        // Example: a header, a footer and three wrapped items give 5; position 0 is the header, 1
        // to 3 map to wrapped 0 to 2, and 4 is the footer.
        val count: Int = headerCount + targetAdapter.itemCount + footerCount
        LogUtils.log("HeaderFooterAdapterv getItemCount->$count")
        return count
    }

    /**
     * A wrapped view type equal to 100000 or 200000 would be created as a header or footer, so the
     * wrapped adapter must not use those values.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeader(position)) {
            return 100000
        }
        if (isFooter(position)) {
            return 200000
        }
        return targetAdapter.getItemViewType(position - headerCount)
    }

    private val headerCount: Int
        get() = if (headerHolder == null) 0 else 1

    private val footerCount: Int
        get() = if (footerHolder == null) 0 else 1

    fun isHeader(position: Int): Boolean {
        return headerHolder != null && position == 0
    }

    fun isFooter(position: Int): Boolean {
        // Without a footer, every position below getItemCount is under headerCount plus the
        // wrapped count, so this stays false.
        val isFooter = position >= headerCount + targetAdapter.itemCount
        LogUtils.log("HeaderFooterAdapterv isFooter->$isFooter")
        return isFooter
    }
}
