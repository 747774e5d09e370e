/*
 * A data-binding RecyclerView adapter base that can show one optional header view before the data
 * rows and one optional footer view after them. The isHasHeader and isHasFooter flags drive
 * getItemCount, getItemViewType and onBindViewHolder together, so every data row's adapter
 * position shifts by one while a header is shown. Data rows are inflated from getLayoutResId. They
 * are bound through onBindNormalItem with the position already turned into an index in datas.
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
abstract class BaseWrapRecyclerViewBindingAdapter<T, B : ViewDataBinding>(
    protected var mContext: Context,
    var datas: MutableList<T>
) : RecyclerView.Adapter<BaseWrapRecyclerViewBindingAdapter.BaseViewHolder>() {

    private var mHeaderView: View? = null
    private var mFooterView: View? = null
    private var isHasHeader = false
    private var isHasFooter = false

    override fun getItemCount(): Int {
        var len = datas.size
        if (isHasFooter) {
            len++
        }
        // With 3 items, a header and a footer, the count is 5: the header is at 0, the items are
        // at 1 to 3 and the footer is at 4.
        return if (isHasHeader) ++len else len
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHasHeader && position == 0) {
            ITEM_TYPE_HEADER
        } else if (isHasHeader && isHasFooter && position == datas.size + 1) {
            ITEM_TYPE_FOOTER
        } else if (!isHasHeader && isHasFooter && position == datas.size) {
            ITEM_TYPE_FOOTER
        } else {
            ITEM_TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ITEM_TYPE_HEADER && mHeaderView != null) {
            return BaseViewHolder(mHeaderView!!)
        } else if (viewType == ITEM_TYPE_FOOTER && mFooterView != null) {
            return BaseViewHolder(mFooterView!!)
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), getLayoutResId(viewType), parent, false)
        return BaseViewHolder(binding.root)
    }

    /**
     * Only one branch matches each flag combination. Each branch skips the header and footer slots
     * and subtracts one from the position when a header is present.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (isHasHeader && isHasFooter) {
            if (position == 0 || position == datas.size + 1) return
            bindNormalData(holder, position - 1)
        }
        if (position != 0 && isHasHeader && !isHasFooter) {
            bindNormalData(holder, position - 1)
        }
        if (!isHasHeader && isHasFooter) {
            if (position == datas.size) return
            bindNormalData(holder, position)
        }
        if (!isHasHeader && !isHasFooter) {
            bindNormalData(holder, position)
        }
    }

    /**
     * Here position is an index into datas, not an adapter position.
     */
    protected fun bindNormalData(holder: BaseViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        onBindNormalItem(holder, position, binding, datas[position])
    }

    fun addHeaderView(header: View) {
        mHeaderView = header
        isHasHeader = true
        notifyDataSetChanged()
    }

    /**
     * Hiding only clears the flag and keeps the stored view, so showHeaderView can bring it back.
     */
    fun hideHeaderView() {
        isHasHeader = false
        notifyDataSetChanged()
    }

    /**
     * This does nothing until addHeaderView has supplied a view.
     */
    fun showHeaderView() {
        if (mHeaderView != null) {
            isHasHeader = true
            notifyDataSetChanged()
        }
    }

    fun addFooterView(footer: View) {
        mFooterView = footer
        isHasFooter = true
        notifyDataSetChanged()
    }

    fun hideFooterView() {
        isHasFooter = false
        notifyDataSetChanged()
    }

    fun showFooterView() {
        if (mFooterView != null) {
            isHasFooter = true
            notifyDataSetChanged()
        }
    }

    fun refresh(datas: List<T>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    fun addData(datas: List<T>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    abstract fun onBindNormalItem(holder: BaseViewHolder, position: Int, binding: B?, any: T)
    protected abstract fun getLayoutResId(viewType: Int): Int

    class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are cached by id, so repeated getView calls skip findViewById.
         */
        private val mViewMap: MutableMap<Int, View>

        init {
            mViewMap = HashMap()
        }

        fun getView(id: Int): View? {
            var view = mViewMap[id]
            if (view == null) {
                view = itemView.findViewById<View>(id)
                mViewMap[id] = view
            }
            return view
        }
    }

    companion object {
        /**
         * getItemViewType returns these values, and data rows pass ITEM_TYPE_NORMAL to
         * getLayoutResId.
         */
        val ITEM_TYPE_NORMAL = 0x1111
        val ITEM_TYPE_HEADER = 0x1112
        val ITEM_TYPE_FOOTER = 0x1113
    }
}
