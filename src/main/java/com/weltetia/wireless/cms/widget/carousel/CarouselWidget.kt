/*
 * Shows carousel images in a looping pager that advances by itself, with a digit label, a row of
 * dots or bars, or no indicator. The host calls create first, which inflates the view and
 * registers the widget for page events, and then bind. bind reads style and data, fills the
 * adapter, sizes the pager from the first item and, when there are two or more items, starts the
 * timer. The widget is itself the Runnable posted on its handler. Scroll-state changes reschedule
 * that timer, page selection refreshes the indicator, and recycling or destruction removes pending
 * posts.
 */
package com.weltetia.wireless.cms.widget.carousel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.weltetia.wireless.cdyjy.cms.widget.carousel.R
import com.weltetia.wireless.cdyjy.cms.widget.utils.toColorIntFromHEXA
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.cms.widget.parseColor
import jd.cdyjy.market.utils.android.DimenUtils
import jd.cdyjy.market.utils.android.ViewUtils

class CarouselWidget : AbsWidget(), ViewPager.OnPageChangeListener, Runnable {

	companion object {
		const val TYPE_DIGIT = 1
		const val TYPE_DOT = 2
		const val TYPE_RECT = 3
		const val TYPE_NONE = 4

		/**
		 * 轮播卡片的唯一标识
		 */
		const val CODE = "imgSlider"
	}

	private lateinit var pager: LoopViewPager
	private lateinit var normalIndicator: Indicator
	private lateinit var digitIndicator: TextView
	private lateinit var data: List<CarouselEntity>
	private lateinit var style: CarouselStyle
	private val adapter = CarouselPagerAdapter()

	private var stop = false

	override fun create(parent: View, lifecycleOwner: LifecycleOwner): View {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_carousel, null)
		pager = view.findViewById(R.id.pager)
		normalIndicator = view.findViewById(R.id.normalIndicator)
		digitIndicator = view.findViewById(R.id.digitIndicator)
		pager.addOnPageChangeListener(this)
		return view
	}

	override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
		// convert returns false when the style or the data is missing or the data is empty, and
		// bind then leaves the view as it was.
		if (!convert(entity)) {
			return
		}
		apply(parentMaxAvailableWidth)
		pager.layoutParams = pager.layoutParams.apply {
			// Pager height comes from the first item and the width offered by the parent.
			height = CarouselPagerAdapter.getItemHeight(data[0], parentMaxAvailableWidth)
		}
		// With one item there is no timer, so nothing advances.
		if (data.size > 1) {
			loop()
		}
	}

	/**
	 * Style is stored before data is checked, and null entries are dropped before the empty test,
	 * so a list holding only nulls also returns false.
	 */
	private fun convert(entity: WidgetEntity): Boolean {
		(entity.getPublishStyleObj(CarouselStyle::class.java))?.apply {
			style = this
		} ?: return false
		entity.getModelDataObj(CarouselEntity::class.java)?.apply {
			data = this
			data = data.filterNotNull()
			if (data.isEmpty()) {
				return false
			}
		} ?: return false
		return true
	}

	private fun apply(pagerWidth: Int) {
		adapter.setData(pagerWidth, data)
		pager.adapter = adapter
		pager.setScanScroll(data.size > 1)
		// The digit label shows only for TYPE_DIGIT, and the shape row for any type other than
		// TYPE_DIGIT or TYPE_NONE, but neither shows for a single item.
		ViewUtils.visibility(digitIndicator, data.size > 1 && style.carouselAttr.indicatorType == TYPE_DIGIT)
		ViewUtils.visibility(normalIndicator, data.size > 1 && (style.carouselAttr.indicatorType != TYPE_DIGIT && style.carouselAttr.indicatorType != TYPE_NONE))
		when (style.carouselAttr.indicatorType) {
			TYPE_DIGIT -> {
				// Style sizes are halved: fontSize 24 gives 12sp text, and indicatorMarginBottom
				// 20 gives a 10dp margin.
				digitIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.carouselAttr.fontSize / 2f)
				digitIndicator.setTextColor(Color.WHITE)
				updateIndicator(1, data.size)
				// Posted so the label has been laid out; a height of 40px gives a corner radius of
				// 20, a pill shape.
				digitIndicator.post {
					digitIndicator.background = GradientDrawable().apply {
						cornerRadius = digitIndicator.height / 2f
						setColor(parseColor(style.carouselAttr.textBg, "#00000066".toColorIntFromHEXA))
						shape = GradientDrawable.RECTANGLE
					}
				}
				(digitIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
					bottomMargin = DimenUtils.dpToPx((style.carouselAttr.indicatorMarginBottom / 2f))
				}
			}
			TYPE_DOT, TYPE_RECT -> {
				normalIndicator.shapeType = style.carouselAttr.indicatorType
				normalIndicator.colorNormal = parseColor(style.carouselAttr.normalColor, "#0000004D".toColorIntFromHEXA)
				normalIndicator.colorCurrent = parseColor(style.carouselAttr.checkedColor, "#FFFFFF".toColorIntFromHEXA)
				normalIndicator.setIndicatorSize(data.size)
				normalIndicator.currentIndex = 0
				(normalIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
					bottomMargin = DimenUtils.dpToPx((style.carouselAttr.indicatorMarginBottom / 2f))
				}
			}
		}
	}

	private fun updateIndicator(position: Int, totalCount: Int) {
		when (style.carouselAttr.indicatorType) {
			TYPE_DIGIT -> {
				// With totalCount 3, positions 1, 2 and 3 show 1/3, 2/3 and 3/3, and position 4
				// wraps to 1/3 because a remainder of 0 maps to the last index.
				var index = position % totalCount
				if (index == 0) {
					index = totalCount
				}
				digitIndicator.text = "$index/$totalCount"
			}
			TYPE_DOT, TYPE_RECT -> {
				normalIndicator.currentIndex = LoopViewPager.toRealPosition(position, totalCount)
			}
		}

	}

	/**
	 * Moves one page forward and reposts itself, so duration 3 gives a step every 3000 ms until
	 * the callbacks are removed.
	 */
	override fun run() {
		if (stop) {
			return
		}
		pager.adapter?.apply {
			pager.currentItem = pager.currentItem + 1
			// With a count of 5, item 4 becomes 5 and then wraps to 0.
			pager.currentItem = pager.currentItem % this.count
		}

		handler.postDelayed(this, (style.carouselAttr.duration * 1000).toLong())
	}

	private fun loop() {
		// Removing first keeps repeated bind calls from stacking several timers.
		handler.removeCallbacks(this)
		handler.postDelayed(this, (style.carouselAttr.duration * 1000).toLong())
	}

	/**
	 * Any state change cancels the pending step, and only a return to idle reposts it, so a user
	 * drag pauses autoplay and the full delay starts again once the pager settles.
	 */
	override fun onPageScrollStateChanged(state: Int) {
		handler.removeCallbacks(this)
		if (state == ViewPager.SCROLL_STATE_IDLE && !stop)
			handler.postDelayed(this, (style.carouselAttr.duration * 1000).toLong())
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

	}

	override fun onPageSelected(position: Int) {
		pager.adapter?.apply {
			updateIndicator(position, this.count)
		}
	}

	/**
	 * Without this, the posted runnable would keep moving a pager that has been recycled.
	 */
	override fun onViewRecycled() {
		handler.removeCallbacks(this)
		super.onViewRecycled()
	}

	override fun onDestroy() {
		handler.removeCallbacks(this)
		super.onDestroy()
	}

	/**
	 * Built without a Looper, so it uses the looper of the thread that creates the widget; it is
	 * only used to post this runnable.
	 */
	private val handler = object : Handler() {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
		}
	}

	/**
	 * Returns the same string as CODE.
	 */
	override fun id(): String {
		return "imgSlider"
	}
}
