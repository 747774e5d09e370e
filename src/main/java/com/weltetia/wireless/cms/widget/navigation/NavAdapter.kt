/*
 * Shows navigation items in a RecyclerView: every holder wraps a NavItemView built with the shared
 * style, and binding passes the item at that position to it.
 */
package com.weltetia.wireless.cms.widget.navigation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class NavAdapter(private val style: NavStyle) : RecyclerView.Adapter<NavAdapter.NavViewHolder>() {
    private val list = arrayListOf<NavItemEntity>();

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavViewHolder {
        return NavViewHolder(style, parent)
    }

    override fun onBindViewHolder(holder: NavViewHolder, position: Int) {
        val view = holder.itemView as? NavItemView
        view?.also {
            val d = list[position]
            it.bind(d, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, then redraws every row.
     */
    fun setData(list: List<NavItemEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    class NavViewHolder(style: NavStyle, parent: ViewGroup) :
        RecyclerView.ViewHolder(NavItemView(style, parent.context))
}
