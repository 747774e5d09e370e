/*
 * Shows a fixed list of SelectTypeBean rows and reports the type of a tapped row to the
 * onTypeClick callback given at construction.
 */
package com.ralrarix.smart.base.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.widget.adapter.bean.SelectTypeBean
import com.ralrarix.smart.base.widget.databinding.BaseWidgetItemTypeSelectLayoutBinding

class TypeSelectAdapter(
    private var items: List<SelectTypeBean>,
    onTypeClick: (String?) -> Unit
) : RecyclerView.Adapter<TypeSelectAdapter.ViewHolder>() {

    /**
     * Readable from outside but reassignable only inside the adapter.
     */
    var onTypeClick: (String?) -> Unit = onTypeClick
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            BaseWidgetItemTypeSelectLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inner so that the click listener can reach the adapter's onTypeClick.
     */
    inner class ViewHolder(private val binding: BaseWidgetItemTypeSelectLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelectTypeBean) {

            binding.bean = item

            binding.onClickListener = object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Passes the row's type, which may be null.
                    onTypeClick(item.type)
                }

            }

            // Applies the bean and listener right away, so a recycled row does not briefly show
            // its previous item.
            binding.executePendingBindings()
        }
    }
}
