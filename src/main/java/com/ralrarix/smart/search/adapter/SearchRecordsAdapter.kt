/*
 * Lists search-history keywords as RecyclerView rows, each bound to its string. A tap reports only
 * the position, so the caller looks up the keyword in list itself. Because list is a var, it can
 * be swapped wholesale, and count and bind read whichever list is current.
 */
package com.ralrarix.smart.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.search.databinding.BuyerSearchRecordsItemBinding

class SearchRecordsAdapter(
    var list: ArrayList<String>,
    val itemClick: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = BuyerSearchRecordsItemBinding.inflate(inflater, parent, false)
        return SearchRecordsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchRecordsViewHolder).bind(position)
    }

    override fun getItemCount(): Int = list.count()

    private inner class SearchRecordsViewHolder(private val binding: BuyerSearchRecordsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val keyword = list[position]
            binding.setKeyword(keyword)
            binding.root.setOnClickListener {
                // When itemClick is null, the row still takes taps but nothing happens.
                itemClick?.invoke(position)
            }
            // Applies the keyword immediately so that a recycled row never shows its previous
            // keyword for a frame.
            binding.executePendingBindings()
        }
    }
}
