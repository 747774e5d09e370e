/*
 * Shows a year-month title for a CalendarView and wires four buttons to page it. The init block
 * only sets the background, so nothing is inflated until setup first touches the binding. setup
 * then writes the current month, keeps the title in step through the month-change listener and
 * binds the month and year buttons.
 */
package com.ralrarix.smart.calendarview.view.weekbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralrarix.smart.calendarview.R
import com.ralrarix.smart.calendarview.databinding.CalendarviewLayoutTitleBarBinding
import com.ralrarix.smart.calendarview.view.calendar.CalendarView

class CalendarTitleBar(context: Context) : LinearLayout(context) {
    private var calendarView: CalendarView? = null

    /**
     * Inflates the title layout on first access and attaches it to this bar, so the child views
     * exist only once setup has run.
     */
    private val mBinding: CalendarviewLayoutTitleBarBinding by lazy {
        DataBindingUtil.inflate<CalendarviewLayoutTitleBarBinding>(
            LayoutInflater.from(context),
            R.layout.calendarview_layout_title_bar,
            this, true
        )
    }

    init {
        setBackgroundColor(context.resources.getColor(R.color.base_widget_ffffff))
    }

    fun setup(calendarView: CalendarView) {
        this.calendarView = calendarView
        // The title is the year followed by 年, then the month followed by 月, and the listener
        // below builds it the same way.
        mBinding.titleTextView.text = "${calendarView.curYear}年${calendarView.curMonth}月"
        calendarView.setOnMonthChangeListener { year: Int, month: Int ->
            mBinding.titleTextView.text = "${year}年${month}月"
        }
        mBinding.preMonthButton.setOnClickListener {
            calendarView.scrollToPre(true)
        }
        mBinding.nextMonthButton.setOnClickListener {
            calendarView.scrollToNext(true)
        }
        // A year is 12 month pages
        mBinding.nextYearButton.setOnClickListener {
            calendarView.monthViewPager.setCurrentItem(
                calendarView.monthViewPager.currentItem + 12,
                true
            )
        }
        mBinding.preYearButton.setOnClickListener {
            calendarView.monthViewPager.setCurrentItem(
                calendarView.monthViewPager.currentItem - 12,
                true
            )
        }
    }
}
