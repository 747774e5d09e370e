/*
 * Holds the selectable window and the picked start and end, and pages months through a ViewPager
 * whose positions count months from the window's first month. Each page is built from 42 days cut
 * into week rows of the configured row class. Every row keeps a back reference so it can read
 * isInRange and isSelected while drawing and report taps to onDayClick. A change of selection only
 * invalidates the live rows, while a new window replaces the adapter so every page is rebuilt.
 */
package com.ralrarix.smart.calendarview.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralrarix.smart.calendarview.R
import java.util.Calendar

/**
 * A month calendar for picking a range of days: a bar of week-day names (app:week_bar_view, a
 * WeekBar class) over a pager of months, each month six rows of a RangeWeekView class
 * (app:week_view). The first tap picks the start, a later day the end; the days between show as
 * selected. Days outside the selectable range (setSelectRange) cannot be picked, and a range may be
 * limited in length (setSelectRange(min, max), in days).
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * For each tap, onCalendarClick comes first, then exactly one other call. onCalendarChanged
     * gets false for a day outside the selectable days and true when the range would break a
     * length limit; otherwise onRangeSelected is called.
     */
    interface OnCalendarRangeSelectListener {
        /** A day was tapped that cannot end the range (outside the range or over its length). */
        fun onCalendarChanged(calendar: CalendarDate, needUpdateRange: Boolean)

        /** A day was tapped. */
        fun onCalendarClick(calendar: CalendarDate)

        /** The range's start (isEnd false) or end (isEnd true) was picked. */
        fun onRangeSelected(startCalendar: CalendarDate, isEnd: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    /**
     * Read once when the view is built; it sets the default window, the starting page and which
     * day is marked as today.
     */
    private val today = CalendarDate.of(Calendar.getInstance())

    /**
     * The default window runs from 1 January ten years back to 31 December ten years on: 21 years,
     * or 252 month pages.
     */
    var minRangeCalendar: CalendarDate = CalendarDate(today.year - 10, 1, 1)
        private set
    var maxRangeCalendar: CalendarDate = CalendarDate(today.year + 10, 12, 31)
        private set

    val monthViewPager: ViewPager = ViewPager(context)

    val curYear: Int get() = today.year
    val curMonth: Int get() = today.month

    /**
     * No start means nothing is picked, and a start with no end means one day is picked.
     * onDayClick sets an end only on or after the start.
     */
    private var selectStart: CalendarDate? = null
    private var selectEnd: CalendarDate? = null
    private var minSelectSize = -1
    private var maxSelectSize = -1
    private var rangeListener: OnCalendarRangeSelectListener? = null
    private var monthListener: OnMonthChangeListener? = null
    /**
     * The class named by app:week_view needs a constructor taking one Context and must extend
     * RangeWeekView, or page creation throws.
     */
    private val weekViewClass: Class<*>
    /**
     * Holds the rows of the pages the pager has now: added in instantiateItem, removed in
     * destroyItem, and invalidated together by refresh.
     */
    private val rows = mutableListOf<RangeWeekView>()

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        val weekBarName = a.getString(R.styleable.CalendarView_week_bar_view)
        weekViewClass = Class.forName(a.getString(R.styleable.CalendarView_week_view)
            ?: throw IllegalArgumentException("CalendarView needs app:week_view"))
        a.recycle()
        if (weekBarName != null) {
            val bar = Class.forName(weekBarName).getConstructor(Context::class.java).newInstance(context) as WeekBar
            addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            bar.onWeekStartChange(Calendar.SUNDAY)
        }
        monthViewPager.id = View.generateViewId()
        monthViewPager.adapter = MonthAdapter()
        monthViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val month = monthAt(position)
                monthListener?.onMonthChange(month.year, month.month)
            }
        })
        // The height fits six rows at the 48 dp each RangeWeekView measures itself to; at density
        // 2.0 the pager is 576 px tall.
        addView(monthViewPager, LayoutParams(LayoutParams.MATCH_PARENT, (6 * 48 * resources.displayMetrics.density).toInt()))
        showMonth(today)
    }

    /** The days that may be picked: from min to max (months 1 to 12). */
    fun setSelectRange(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        minRangeCalendar = CalendarDate(minYear, minMonth, minDay)
        maxRangeCalendar = CalendarDate(maxYear, maxMonth, maxDay)
        rows.clear()
        monthViewPager.adapter = MonthAdapter()
        // Opens on today clamped into the window: with a window ending 2022-12-31 and today in
        // 2024, the page of December 2022 shows.
        showMonth(if (today > maxRangeCalendar) maxRangeCalendar else if (today < minRangeCalendar) minRangeCalendar else today)
    }

    /** The fewest and most days a range may span (-1: no limit). */
    fun setSelectRange(minRange: Int, maxRange: Int) {
        minSelectSize = minRange
        maxSelectSize = maxRange
    }

    /** Shows the range start to end as selected. */
    fun setSelectCalendarRange(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        selectStart = CalendarDate(startYear, startMonth, startDay)
        selectEnd = CalendarDate(endYear, endMonth, endDay)
        showMonth(selectStart!!)
        refresh()
    }

    fun setOnCalendarRangeSelectListener(listener: OnCalendarRangeSelectListener?) {
        rangeListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthListener = listener
    }

    fun scrollToPre(smoothScroll: Boolean) {
        monthViewPager.setCurrentItem(monthViewPager.currentItem - 1, smoothScroll)
    }

    fun scrollToNext(smoothScroll: Boolean) {
        monthViewPager.setCurrentItem(monthViewPager.currentItem + 1, smoothScroll)
    }

    internal fun isInRange(day: CalendarDate): Boolean = day >= minRangeCalendar && day <= maxRangeCalendar

    internal fun isSelected(day: CalendarDate): Boolean {
        val start = selectStart ?: return false
        val end = selectEnd ?: return day == start
        return day >= start && day <= end
    }

    /** A day was tapped: it starts a range, or ends the one started. */
    internal fun onDayClick(day: CalendarDate) {
        rangeListener?.onCalendarClick(day)
        if (!isInRange(day)) {
            rangeListener?.onCalendarChanged(day, false)
            return
        }
        val start = selectStart
        // A tap starts a new range when nothing is picked, when a full range is already picked, or
        // when the day is before the start: picking the 10th and then tapping the 5th makes the
        // 5th the start.
        if (start == null || selectEnd != null || day < start) {
            selectStart = day
            selectEnd = null
            refresh()
            rangeListener?.onRangeSelected(day, false)
            return
        }
        // Counted inclusively: start 1 March and tap 7 March gives 6 + 1 = 7 days. With a maximum
        // of 5 the tap is refused and the start stays picked.
        val size = daysBetween(start, day) + 1
        if ((maxSelectSize > 0 && size > maxSelectSize) || (minSelectSize > 0 && size < minSelectSize)) {
            rangeListener?.onCalendarChanged(day, true)
            return
        }
        selectEnd = day
        refresh()
        rangeListener?.onRangeSelected(day, true)
    }

    /**
     * Both days are local midnights, so a span crossing a daylight-saving change is not a whole
     * number of 24-hour days. Rounding turns 23 hours (0.96) into 1.
     */
    private fun daysBetween(from: CalendarDate, to: CalendarDate): Int =
        Math.round((to.toCalendar().timeInMillis - from.toCalendar().timeInMillis) / (24.0 * 60 * 60 * 1000)).toInt()

    private fun refresh() {
        rows.forEach { it.invalidate() }
    }

    /**
     * Counts the months of the window with both ends included: November 2020 to February 2021
     * gives 1 * 12 + 2 - 11 + 1 = 4 pages.
     */
    private fun monthCount(): Int =
        (maxRangeCalendar.year - minRangeCalendar.year) * 12 + maxRangeCalendar.month - minRangeCalendar.month + 1

    /**
     * Months are numbered year * 12 + (month - 1). From November 2020, page 3 is 24250 + 3 =
     * 24253, which is February 2021 (24253 / 12 = 2021, remainder 1).
     */
    private fun monthAt(position: Int): CalendarDate {
        val index = minRangeCalendar.year * 12 + minRangeCalendar.month - 1 + position
        return CalendarDate(index / 12, index % 12 + 1, 1)
    }

    private fun showMonth(day: CalendarDate) {
        // A day outside the window gives a page below 0 or past the last one, so the page is
        // clamped, and the jump is not animated.
        val position = (day.year - minRangeCalendar.year) * 12 + day.month - minRangeCalendar.month
        monthViewPager.setCurrentItem(position.coerceIn(0, monthCount() - 1), false)
    }

    /** The 42 days (six weeks from a Sunday) of the page of month. */
    private fun daysOf(month: CalendarDate): List<CalendarDate> {
        val first = month.toCalendar()
        // Steps back to the Sunday on or before the 1st: a 1st falling on Wednesday (4) moves back
        // 4 - 1 = 3 days. At most 6 leading days plus 31 fit in the 42.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        return (0 until 42).map {
            CalendarDate.of(first).also { day ->
                day.isCurrentMonth = day.year == month.year && day.month == month.month
                day.isCurrentDay = day == today
                first.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    private inner class MonthAdapter : PagerAdapter() {
        override fun getCount(): Int = monthCount()

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LinearLayout(context).apply { orientation = VERTICAL }
            // Every week becomes a new row of the configured class, linked back to this view for
            // its range, selection and tap calls.
            daysOf(monthAt(position)).chunked(7).forEach { week ->
                val row = weekViewClass.getConstructor(Context::class.java).newInstance(context) as RangeWeekView
                row.calendarView = this@CalendarView
                row.days = week
                rows.add(row)
                page.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val page = obj as LinearLayout
            for (i in 0 until page.childCount) {
                rows.remove(page.getChildAt(i))
            }
            container.removeView(page)
        }
    }
}
