package com.ralrarix.smart.category

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Binding adapters of the category layouts: the chosen first-level row stands out (white, larger
 * bold green text), the right list pulls to the previous / loads the next category only when
 * there is one, and the banner shows the category's images.
 */
object CategoryBindingAdapters {

    @JvmStatic
    fun setItemBackground(view: View, selectPosition: Int, position: Int) {
        view.setBackgroundColor(if (selectPosition == position) Color.WHITE else Color.parseColor("#F5F5F5"))
    }

    @JvmStatic
    fun setTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    @JvmStatic
    fun setTextSelected(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(if (selected) Color.parseColor("#12AD45") else Color.parseColor("#333333"))
    }

    @JvmStatic
    fun setRefreshEnabled(layout: SmartRefreshLayout, enabled: Boolean) {
        layout.setEnableRefresh(enabled)
    }

    @JvmStatic
    fun setLoadMoreEnabled(layout: SmartRefreshLayout, enabled: Boolean) {
        layout.setEnableLoadMore(enabled)
    }

    @JvmStatic
    fun setBannerImages(banner: Banner<*, *>, images: List<String>?) {
        if (images.isNullOrEmpty()) {
            banner.visibility = View.GONE
            return
        }
        banner.visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        (banner as Banner<String, BannerImageAdapter<String>>).setAdapter(object : BannerImageAdapter<String>(images) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.imageView).load(data).into(holder.imageView)
            }
        })
    }
}
