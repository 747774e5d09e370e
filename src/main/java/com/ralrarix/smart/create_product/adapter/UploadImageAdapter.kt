/*
 * Shows image upload cards by binding each UploadImageBean to its layout and passing taps to the
 * optional itemClick callback. A tap on the whole card reports delete = false. The binding's
 * clickListener, which the layout attaches, reports delete = true. Both pass the position captured
 * at bind time and the item. When itemClick is null, taps do nothing.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.databinding.CreateProductUploadCardItemBinding

class UploadImageAdapter(val list: ArrayList<UploadImageBean>, val itemClick: ((position: Int, item: UploadImageBean, delete: Boolean) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            CreateProductUploadCardItemBinding.inflate(
                parent.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater, parent, false
            )
        return UploadImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UploadImageViewHolder
        holder.bind(position)
    }

    private inner class UploadImageViewHolder(private val binding: CreateProductUploadCardItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Click listeners are set again on every bind, so each one refers to the item currently
         * shown in this holder.
         */
        fun bind(position: Int) {
            val item = list[position]
            binding.uploadImage = item

            binding.root.setOnClickListener {
                itemClick?.invoke(position, item, false)
            }

            binding.clickListener = View.OnClickListener {
                itemClick?.invoke(position, item, true)
            }

            // Flushes the binding right away so the new image shows before the next frame.
            binding.executePendingBindings()
        }

    }
}
