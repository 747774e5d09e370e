/*
 * Shows a list of cards, each holding its own three-column grid of images driven by an
 * UploadImageAdapter over that card's images list. A tap in a grid first records the on-screen
 * bounds of the visible image views. It then forwards the card position, image position, image and
 * delete flag to itemClick. Each bind builds a new layout manager and inner adapter, so grid state
 * is not kept across rebinds.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.data.UploadImageCardBean
import com.ralrarix.smart.create_product.data.UserViewInfo
import com.ralrarix.smart.create_product.databinding.CreateProductUploadCardViewBinding

class UploadImageCardAdapter(
    val cardList: ArrayList<UploadImageCardBean>,
    val itemClick: ((cardPos: Int, imagePos: Int, bean: UploadImageBean, delete: Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CreateProductUploadCardViewBinding.inflate(
            parent.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater, parent, false
        )
        return UploadImageCardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UploadImageCardViewHolder
        holder.bind(position)
    }

    inner class UploadImageCardViewHolder(private val binding: CreateProductUploadCardViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = cardList[position]

            binding.bean = item

            binding.root.context.let {
                val glm = GridLayoutManager(it, 3)

                // The inner adapter works on item.images directly, so changes to that list show up
                // in this card's grid after a notify.
                binding.imageRecyclerView.adapter = UploadImageAdapter(item.images) { iPos, imageBean, delete ->

                    val first = glm.findFirstVisibleItemPosition()
                    // The first visible position from this card's layout manager lets updateBounds
                    // pair child views with images. The bounds are stored before itemClick runs.
                    updateBounds(first, toViewInfos(item.images))

                    itemClick?.invoke(position, iPos, imageBean, delete)

                }
                binding.imageRecyclerView.layoutManager = glm
            }
            binding.executePendingBindings()
        }

        // Images without a path are skipped
        private fun toViewInfos(list: List<UploadImageBean>): ArrayList<UserViewInfo> {
            val tempList = arrayListOf<UserViewInfo>()
            list.forEach {
                // Because entries with a null or empty path are dropped, an index in the result
                // can differ from the same image's index in the source list.
                if (it.path.isNullOrEmpty()) return@forEach
                tempList.add(UserViewInfo(it.path))
            }
            return tempList
        }

        // Stores the on-screen bounds of each image view, starting at the first visible position
        private fun updateBounds(fPos: Int, list: ArrayList<UserViewInfo>) {
            (fPos until list.size).forEach {
                // Child views are indexed from the first visible item. For example, with fPos 2,
                // image 2 maps to child 0 and image 4 to child 2.
                val child = binding.imageRecyclerView.getChildAt(it - fPos)
                val bounds = Rect()
                // If no child exists at that index, the stored bounds stay as an empty Rect.
                child?.let { view -> (view.findViewById<View>(R.id.iv) as ImageView).getGlobalVisibleRect(bounds) }
                list[it].bounds = bounds
            }
        }
    }
}
