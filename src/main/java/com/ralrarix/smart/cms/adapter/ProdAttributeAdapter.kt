/*
 * Shows a list of OrderNewVO rows in a RecyclerView, choosing each row's layout from the item's
 * own itemType: 1 gives the wide layout, 2 the regular one, and any other value an empty
 * placeholder. The adapter works on the ArrayList the caller passes in, so updateItems changes
 * that same list and then redraws every row. Both content holders read the order at the bound
 * position, hand it to the data binding and send clicks back through itemClick.
 */
package com.ralrarix.smart.cms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.databinding.CmsOrderListEmptyItemBinding
import com.ralrarix.smart.cms.databinding.CmsOrderListItemBinding
import com.ralrarix.smart.cms.databinding.CmsOrderListWidthItemBinding

/**
 * list is held by reference, not copied, so a caller that changes it directly must also call a
 * notify method or rows fall out of sync.
 */
class ProdAttributeAdapter(
            val list: ArrayList<OrderNewVO>,
            val itemClick: (OrderNewVO) -> Unit,
        ):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1: wide item, 2: regular item, anything else: empty placeholder
        return when(viewType){
            1 ->{
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Passing attachToRoot false lets RecyclerView attach the view itself while the
                // parent still supplies layout params.
                val binding = CmsOrderListWidthItemBinding.inflate(inflater,parent,false)
                WidthItemViewHolder(binding)

            }
            2 ->{
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = CmsOrderListItemBinding.inflate(inflater,parent,false)
                ItemViewHolder2(binding)

            }
            else ->{
                val inflater =  parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = CmsOrderListEmptyItemBinding.inflate(inflater,parent,false)
                EmptyItemViewHolder(binding)
            }
        }
    }

    /**
     * Clearing comes before copying, so passing this adapter's own list as field leaves it empty.
     */
    fun updateItems(field: List<OrderNewVO>){
        list.clear()
        list.addAll(field)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
       // The value goes straight to onCreateViewHolder, so an item with itemType 0 or 3 gets the
       // empty placeholder.
       return list[position].itemType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class rather than by viewType, and any other holder type is left
        // unbound.
        when(holder){
            is EmptyItemViewHolder -> holder.bindItem(position)
            is WidthItemViewHolder -> holder.bindItem(position)
            is ItemViewHolder2 -> holder.bindItem((position))
        }
    }

    private inner class EmptyItemViewHolder(private val binding: CmsOrderListEmptyItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindItem(position: Int){
            binding.executePendingBindings()
        }
    }

    private inner class WidthItemViewHolder(private val binding: CmsOrderListWidthItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bindItem(position: Int){
            val vo = list[position]
            // The order is captured at bind time, so the binding's click listener and the root
            // view both report the row's current item.
            binding.setClickListener(View.OnClickListener { itemClick(vo) })
            binding.setOrder(vo)
            binding.root.setOnClickListener { itemClick(vo) }
            // Applying bindings now keeps a recycled row from briefly showing its previous order.
            binding.executePendingBindings()
        }
    }
    private inner class ItemViewHolder2(private val binding: CmsOrderListItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bindItem(position: Int){
            val item = list[position]
            binding.setClickListener(View.OnClickListener { itemClick(item) })
            binding.setOrder(item)
            binding.root.setOnClickListener { itemClick(item) }
            binding.executePendingBindings()
        }
    }

}
