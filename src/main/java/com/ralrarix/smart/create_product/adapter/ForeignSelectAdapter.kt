/*
 * Shows a list of AddressBean rows in a RecyclerView and reports taps back to the caller. Whether
 * a row looks selected is decided by the hasSelect callback each time the row is bound. The
 * adapter keeps no selection of its own, so a changed selection appears only after the affected
 * rows are bound again.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.AddressBean
import com.ralrarix.smart.create_product.databinding.CreateProductForeignSelectItemBinding

class ForeignSelectAdapter(
        val items: ArrayList<AddressBean>,
        val itemClick: (AddressBean) -> Unit,
        val hasSelect: (AddressBean) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class ForeignItemHolder(private val binding: CreateProductForeignSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val address = items[position]
            binding.item = address
            // The selected flag is read once, at bind time, so it stays stale until this row is
            // rebound.
            binding.selected = hasSelect.invoke(address)
            binding.root.setOnClickListener { itemClick.invoke(address) }
            // Applies the bound values at once instead of on the next frame, so a recycled row
            // never briefly shows its previous bean.
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CreateProductForeignSelectItemBinding.inflate(layoutInflater, parent, false)
        return ForeignItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ForeignItemHolder).bind(position)
    }

}
