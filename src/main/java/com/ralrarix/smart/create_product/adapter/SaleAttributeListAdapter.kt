/*
 * Shows one row per AttributeBean, filling each row's flexbox with one inflated chip per
 * AttributeItemBean. A row tap reports its position to the optional itemClick. Because holders are
 * recycled, the flexbox is cleared and refilled on every bind.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.databinding.CreateProductAttributeFlexboxItemBinding
import com.ralrarix.smart.create_product.databinding.CreateProductAttributeItemBinding

class SaleAttributeListAdapter(
        val items: ArrayList<AttributeBean>,
        val itemClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class SaleAttributeItemHolder(private val binding: CreateProductAttributeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val attributeBean = items[position]
            binding.item = attributeBean
            // Without this, chips from a previously bound attribute would stay and new ones would
            // be added after them.
            binding.flexBox.removeAllViews()
            // A null items list leaves the flexbox empty.
            attributeBean.items?.forEach { itemBean -> addFlexboxItem(position, binding.flexBox, itemBean) }
            // When itemClick is null, the listener is still set but a tap does nothing.
            binding.root.setOnClickListener { itemClick?.invoke(position) }
            binding.executePendingBindings()
        }

        fun addFlexboxItem(position: Int, root: ViewGroup, bean: AttributeItemBean) {
            val layoutInflater = root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToParent is true, so the chip is added to the flexbox here and the binding is
            // not kept.
            val flexboxItemBinding = CreateProductAttributeFlexboxItemBinding.inflate(layoutInflater, root, true)
            flexboxItemBinding.item = bean
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CreateProductAttributeItemBinding.inflate(layoutInflater, parent, false)
        return SaleAttributeItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SaleAttributeItemHolder).bind(position)
    }
}
