/*
 * RecyclerView adapter that shows one name per HierarchySelectBean, colouring it by whether the
 * caller's hasSelect reports it as selected and passing taps to itemClick. The adapter keeps no
 * selection state of its own, so after a tap changes the selection the owner must notify the
 * adapter for the colours to refresh.
 */
package com.ralrarix.smart.base.container.hierarchy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.databinding.BaseContainerSelectHierarchyItemBinding
import com.ralrarix.smart.base.container.hierarchy.data.HierarchySelectBean
import org.jetbrains.anko.textColor

class HierarchySelectAdapter(
    val list: ArrayList<HierarchySelectBean>,
    val itemClick: (HierarchySelectBean) -> Unit,
    val hasSelect: (HierarchySelectBean) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = BaseContainerSelectHierarchyItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    inner class ItemViewHolder(val binding: BaseContainerSelectHierarchyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val bean = list[position]
            binding.tvName.text = bean.name
            // The colour is set on every bind because holders are recycled; without both branches
            // a reused row would keep the previous item's colour.
            binding.tvName.textColor = itemView.resources.getColor(if (hasSelect(bean)) R.color.common_cFA230A else R.color.common_c1D1E1E)
            binding.root.setOnClickListener {
                itemClick(bean)
            }
            binding.executePendingBindings()
        }
    }
}
