/*
 * Shows a list of SkuBean rows for picking a SKU and sends the tapped bean to itemClick. The
 * hasSelect callback decides at bind time whether each row is drawn as selected. The adapter holds
 * no selection state, so the caller must have rows rebound before a new selection shows.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuItemBinding

class PreSkuSelectAdapter(
        val items: ArrayList<SkuBean>,
        val itemClick: (SkuBean) -> Unit,
        val hasSelect: (SkuBean) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class PreSkuItemHolder(private val binding: CreateProductPreSkuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val sku = items[position]
            binding.sku = sku
            // Queried only when the row is bound, not when hasSelect's answer changes.
            binding.selected = hasSelect.invoke(sku)
            // The listener gets the bean captured at bind time, not the position.
            binding.root.setOnClickListener { itemClick.invoke(sku) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CreateProductPreSkuItemBinding.inflate(layoutInflater, parent, false)
        return PreSkuItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PreSkuItemHolder).bind(position)
    }

}
