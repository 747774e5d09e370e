/*
 * Adapter whose rows each host the view of one Fragment inside a FrameLayout rather than showing
 * per-item data. The row count is the size of items, or zero while items is null.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands each row to its holder,
 * which puts the fragment's view into the frame.
 */
package com.ralrarix.smart.adapter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.databinding.AdapterOftenBuyGoodsHeaderItemBinding

class OftenBuyGoodsHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var fragment: Fragment? = null
    private var items: ArrayList<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val binding = AdapterOftenBuyGoodsHeaderItemBinding.inflate(layoutInflater, parent, false)
        return HeaderItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns HeaderItemViewHolder.
        val headerItemViewHolder = holder as HeaderItemViewHolder
        headerItemViewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing is bound.
        return items?.size ?: 0
    }

    private inner class HeaderItemViewHolder(private val binding: AdapterOftenBuyGoodsHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // A recycled row may still hold an earlier child, so the frame is emptied first and
            // then shows only the fragment view.
            binding.frameLayout.removeAllViews()
            binding.frameLayout.addView(getFragment()!!.view)
            binding.executePendingBindings()
        }
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    companion object
}
