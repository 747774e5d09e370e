/*
 * Shows uploaded-image thumbnails and opens a full-screen preview gallery when one is tapped. On
 * each tap the holder rebuilds the preview list from the current items, giving every entry the
 * tapped cell's on-screen bounds. It then starts the gallery at the tapped image's index within
 * that list. Items with neither a local path nor a url are left out of the gallery, so gallery
 * indexes can be smaller than adapter positions.
 */
package com.ralrarix.smart.create_product.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.data.UserViewInfo
import com.ralrarix.smart.create_product.databinding.CreateProductPreImageItemBinding
import com.previewlibrary.GPreviewBuilder

class PreImageAdapter(val items: ArrayList<UploadImageBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class PreImageItemHolder(val binding: CreateProductPreImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val bean = items[position]
            binding.uploadImage = bean
            binding.root.setOnClickListener { view ->
                updateBounds(view)
                // binding.root.context must be an Activity, or this cast throws. The start index
                // counts earlier items that have a path or url, mirroring the filter in
                // buildViewInfos. For items [path, empty, url], tapping position 2 gives index 1,
                // the second gallery entry.
                GPreviewBuilder.from(binding.root.context as Activity)
                        .setData(viewInfos)
                        .setCurrentIndex(items.take(position).count { !it.path.isNullOrEmpty() || !it.url.isNullOrEmpty() })
                        .setSingleFling(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start()
            }
            binding.executePendingBindings()
        }

        /**
         * Kept per holder and replaced on every tap, so any change to items made after bind is
         * still picked up.
         */
        private var viewInfos = ArrayList<UserViewInfo>()

        /**
         * Every entry gets the same rectangle, the visible global bounds of the tapped cell,
         * rather than the bounds of its own thumbnail.
         */
        private fun updateBounds(view: View) {
            viewInfos = buildViewInfos(items)
            viewInfos.forEach {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                it.bounds = rect
            }
        }

        // Uses the local path when present, otherwise the remote url.
        private fun buildViewInfos(list: List<UploadImageBean>?): ArrayList<UserViewInfo> {
            // A bean with both path and url yields only one entry, and a bean with neither yields
            // none.
            val userViewInfos = ArrayList<UserViewInfo>()
            list?.forEach { bean ->
                if (!bean.path.isNullOrEmpty()) {
                    userViewInfos.add(UserViewInfo(bean.path))
                }
                if (bean.path.isNullOrEmpty() && !bean.url.isNullOrEmpty()) {
                    userViewInfos.add(UserViewInfo(bean.url))
                }
            }
            return userViewInfos
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CreateProductPreImageItemBinding.inflate(layoutInflater, parent, false)
        return PreImageItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PreImageItemHolder).bind(position)
    }
}
