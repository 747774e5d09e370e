package com.weltetia.wireless.cms.widget.carousel

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that loops: with more than one page the adapter is wrapped with a copy of the last
 * page before the first and a copy of the first after the last (pager positions 0 and count + 1),
 * and resting on a copy jumps to the page it copies. adapter / currentItem speak real positions;
 * page listeners get pager positions (the first real page is 1), see [toRealPosition].
 */
class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    companion object {
        /** Real index (0 until count) of a pager position: 1 is the first page, 0 the last, count + 1 the first. */
        @JvmStatic
        fun toRealPosition(position: Int, count: Int): Int {
            if (count <= 1) return 0
            val real = (position - 1) % count
            return if (real < 0) real + count else real
        }
    }

    private var wrapper: LoopAdapterWrapper? = null
    private var scanScroll = true

    init {
        super.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                val count = wrapper?.realCount ?: return
                if (state != SCROLL_STATE_IDLE || count <= 1) return
                when (super@LoopViewPager.getCurrentItem()) {
                    0 -> super@LoopViewPager.setCurrentItem(count, false)
                    count + 1 -> super@LoopViewPager.setCurrentItem(1, false)
                }
            }
        })
    }

    /** Whether the user may swipe between pages. */
    fun setScanScroll(enabled: Boolean) {
        scanScroll = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scanScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scanScroll && super.onTouchEvent(ev)

    override fun setAdapter(adapter: PagerAdapter?) {
        wrapper = adapter?.let { LoopAdapterWrapper(it) }
        super.setAdapter(wrapper)
        if (adapter != null && adapter.count > 1) {
            super.setCurrentItem(1, false)
        }
    }

    override fun getAdapter(): PagerAdapter? = wrapper?.real

    override fun getCurrentItem(): Int {
        val count = wrapper?.realCount ?: return super.getCurrentItem()
        return if (count > 1) toRealPosition(super.getCurrentItem(), count) else super.getCurrentItem()
    }

    override fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    /**
     * Moves to the real page [item]; count moves onto the copy of the first page, so a loop goes on
     * forward. Moving to the page on show (e.g. from a copy to its page) jumps without animation.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = wrapper?.realCount ?: return super.setCurrentItem(item, smoothScroll)
        if (count <= 1) return super.setCurrentItem(item, smoothScroll)
        val target = item + 1
        if (toRealPosition(target, count) == currentItem) {
            super.setCurrentItem(if (target == count + 1) 1 else target, false)
        } else {
            super.setCurrentItem(target, smoothScroll)
        }
    }

    private class LoopAdapterWrapper(val real: PagerAdapter) : PagerAdapter() {

        val realCount: Int get() = real.count

        init {
            real.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        override fun getCount(): Int = if (realCount > 1) realCount + 2 else realCount

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            real.instantiateItem(container, toRealPosition(position, realCount))

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            real.destroyItem(container, toRealPosition(position, realCount), `object`)

        override fun isViewFromObject(view: View, `object`: Any): Boolean = real.isViewFromObject(view, `object`)

        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }
}
