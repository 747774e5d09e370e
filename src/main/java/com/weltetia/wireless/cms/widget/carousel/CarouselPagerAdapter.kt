/*
 * Feeds carousel slides to a ViewPager, building one ImageView per position. Each view is as wide
 * as the pager and as tall as the image's aspect ratio gives at that width. setData stores the
 * width and the list, then notifies the pager. instantiateItem reads both, so setData must run
 * before pages are built. Each page loads its image through the SDK loader and reports a Click
 * event on tap. Each page's view is also its key object, which destroyItem and isViewFromObject
 * depend on.
 */
package com.weltetia.wireless.cms.widget.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.EventType
import kotlin.math.roundToInt

internal class CarouselPagerAdapter : PagerAdapter() {
    private val data: MutableList<CarouselEntity> = mutableListOf()
    private var pagerWidth: Int = 0

    companion object {
        /**
         * Keeps the image's aspect ratio at the pager width. For example, a 300x150 image at
         * pagerWidth 720 is 360 tall. An image without its size (width 0) lays out square.
         */
        internal fun getItemHeight(entity: CarouselEntity, pagerWidth: Int): Int = if (entity.image.width > 0) (entity.image.height * pagerWidth * 1.0f / entity.image.width).roundToInt() else pagerWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(container.context)
        val entity = data[position]
        if (null == view.layoutParams) {
            val layoutParams = ViewPager.LayoutParams()
            layoutParams.width = pagerWidth
            layoutParams.height = getItemHeight(entity, pagerWidth)
            view.layoutParams = layoutParams
        } else {
            view.layoutParams.width = pagerWidth
            view.layoutParams.height = getItemHeight(entity, pagerWidth)
        }
        //图片
        CMSSdk.imgLoader.load(view, entity.image.url)
        //点击
        view.setOnClickListener {
            // The map is built with plus, so jumpType and jumpDev replace any params entries with
            // the same keys.
            CMSSdk.config.extension.onTrackEvent(it.context, EventType.Click,
                    entity.jump.params.plus("jumpType" to entity.jump.type).plus("jumpDev" to entity.jump.jumpDev))
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the view itself as the key.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * 更新数据
     */
    fun setData(pagerWidth: Int, list: List<CarouselEntity>) {
        this.pagerWidth = pagerWidth
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not alter the pages.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
