/*
 * Shows a list of ListSelectBean rows and highlights the one whose index equals selectPosition. A
 * tap reports only the tapped index to itemClick. selectPosition is fixed when the adapter is
 * built, so the highlight moves only if the caller builds a new adapter.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.ListSelectBean
import com.ralrarix.smart.create_product.databinding.CreateProductSelectListItemBinding

class ListSelectAdapter(
        val items: ArrayList<ListSelectBean>,
        val selectPosition: Int,
        val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private inner class ListItemHolder(private val binding: CreateProductSelectListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.item = items[position]
            // With selectPosition 2, only the third row is marked; a value outside 0 until
            // items.size, such as -1, marks no row.
            binding.selected = position == selectPosition
            // The index is captured at bind time, so it matches the list only while the list is
            // unchanged since the last bind.
            binding.root.setOnClickListener { itemClick.invoke(position) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CreateProductSelectListItemBinding.inflate(layoutInflater, parent, false)
        return ListItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ListItemHolder).bind(position)
    }
}
