/*
 * Shows a category's group attributes, one row per element of items, with the element's inputType
 * choosing the row layout. getItemViewType and onCreateViewHolder agree on view types 1 and 0.
 * onBindViewHolder then tells rows apart by their binding class, and only list rows get a click.
 */
package com.ralrarix.smart.create_product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem
import com.ralrarix.smart.create_product.databinding.CreateProductEditViewBinding
import com.ralrarix.smart.create_product.databinding.CreateProductListViewBinding

/**
 * The group attributes of the chosen category: an attribute picked from a list (inputType 1) is a
 * row that opens the picker through [itemClick]; any other is typed into an edit row.
 */
class CategoryAttributeAdapter(
    val items: ArrayList<CategoryGroupAttributeItem>,
    private val itemClick: (CategoryGroupAttributeItem) -> Unit
) : RecyclerView.Adapter<CategoryAttributeAdapter.AttributeHolder>() {

    class AttributeHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any inputType other than 1, including an unexpected one such as 2, gives view type 0 and so
     * an edit row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].inputType == 1) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttributeHolder(
            if (viewType == 1) CreateProductListViewBinding.inflate(inflater, parent, false)
            else CreateProductEditViewBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AttributeHolder, position: Int) {
        val bean = items[position]
        when (val binding = holder.binding) {
            is CreateProductListViewBinding -> {
                binding.setItem(bean)
                // The listener captures this position's bean, so a recycled holder gets a fresh
                // listener on every bind.
                binding.root.setOnClickListener { itemClick.invoke(bean) }
            }
            is CreateProductEditViewBinding -> binding.setItem(bean)
        }
        // Applies the new item at once rather than on the next frame, so a recycled row never
        // shows the previous item's values.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
