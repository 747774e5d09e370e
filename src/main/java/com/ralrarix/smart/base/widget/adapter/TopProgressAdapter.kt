/*
 * Inflates one BaseWidgetTopProgressItemBinding row per bean in items and hands the bean to the
 * layout's item variable, which drives what the row shows.
 */
package com.ralrarix.smart.base.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean
import com.ralrarix.smart.base.widget.databinding.BaseWidgetTopProgressItemBinding

/**
 * One step of the TopProgressView step bar per item; the step's flags drive the item layout.
 */
class TopProgressAdapter(val items: ArrayList<TopProgressBean>) :
    RecyclerView.Adapter<TopProgressAdapter.ViewHolder>() {

    /**
     * attachToParent is false because RecyclerView adds the row itself; parent only supplies the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            BaseWidgetTopProgressItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: BaseWidgetTopProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TopProgressBean) {
            binding.setItem(item)
            // Applies the bean now rather than on the next frame, so a recycled row never shows
            // the previous step.
            binding.executePendingBindings()
        }
    }
}
