/*
 * Shows product categories as RecyclerView rows. onCreateViewHolder inflates a data-binding row,
 * and onBindViewHolder passes the position to the inner holder. That holder reads the category
 * from the outer list and wires a tap that reports both the category and its position. The list is
 * held by reference, so edits to it show only after the adapter is notified.
 */
package com.ralrarix.smart.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.search.data.ProductCategoryDataItemBean
import com.ralrarix.smart.search.databinding.BuyerSearchProductCategoryDataItemBinding

class ProductCategoryAdapter(
    val list: ArrayList<ProductCategoryDataItemBean>,
    val itemClick: ((category: ProductCategoryDataItemBean, position: Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = BuyerSearchProductCategoryDataItemBinding.inflate(inflater, parent, false)
        return ProductCategoryViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder returns a ProductCategoryViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductCategoryViewHolder).bind(position)
    }

    override fun getItemCount(): Int = list.count()

    private inner class ProductCategoryViewHolder(private val binding: BuyerSearchProductCategoryDataItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = list[position]
            binding.setProductCategory(item)
            binding.root.setOnClickListener {
                // The position is captured at bind time, so it is stale if rows move without a
                // rebind.
                itemClick?.invoke(item, position)
            }
            binding.executePendingBindings()
        }
    }
}
