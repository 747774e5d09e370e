/*
 * Shows a row of steps: every constructor inflates the same layout and attaches a
 * TopProgressAdapter with an empty list to the RecyclerView. setTopProgressBeanList swaps the
 * adapter's items and gives the grid one column per step. setCurrentPosition then rewrites each
 * step's flags and calls notifyDataSetChanged, which the list setter does not do itself, so call
 * them in that order.
 */
package com.ralrarix.smart.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.widget.R
import com.ralrarix.smart.base.widget.adapter.TopProgressAdapter
import com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean
import com.ralrarix.smart.base.widget.databinding.BaseWidgetTopProgressViewBinding

class TopProgressView : LinearLayout {
    private lateinit var adapter: TopProgressAdapter

    constructor(context: Context) : super(context) {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        BaseWidgetTopProgressViewBinding.inflate(layoutInflater, this, true)
        adapter = TopProgressAdapter(ArrayList())
        this.findViewById<RecyclerView>(R.id.topRecyclerView).adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        BaseWidgetTopProgressViewBinding.inflate(layoutInflater, this, true)
        adapter = TopProgressAdapter(ArrayList())
        this.findViewById<RecyclerView>(R.id.topRecyclerView).adapter = adapter
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        BaseWidgetTopProgressViewBinding.inflate(layoutInflater, this, true)
        adapter = TopProgressAdapter(ArrayList())
        this.findViewById<RecyclerView>(R.id.topRecyclerView).adapter = adapter
    }

    /**
     * 设置步骤条
     */
    fun setTopProgressBeanList(list: ArrayList<TopProgressBean>) {
        // One span per item keeps all steps on a single row. The list must hold at least one item,
        // since GridLayoutManager rejects a span count of 0.
        this.findViewById<RecyclerView>(R.id.topRecyclerView).layoutManager = GridLayoutManager(getContext(), list.size)
        adapter.items.clear()
        adapter.items.addAll(list)
    }

    fun getTopProgressBeanList(): ArrayList<TopProgressBean> {
        return adapter.items
    }

    fun setCurrentPosition(position: Int) {
        // The flags depend only on index and position. For 4 steps and position 1, step 0 is the
        // only one with enabled false and completed true, steps 0 and 1 are selected and expanded,
        // and step 3 alone has visible false.
        adapter.items.forEachIndexed { index, topProgressBean ->
            topProgressBean.enabled = index != 0
            topProgressBean.visible = index != adapter.items.lastIndex
            topProgressBean.selected = index <= position
            topProgressBean.expanded = index <= position
            topProgressBean.completed = index < position
        }
        adapter.notifyDataSetChanged()
    }
}
