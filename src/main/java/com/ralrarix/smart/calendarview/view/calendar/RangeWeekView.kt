package com.ralrarix.smart.calendarview.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/**
 * One week (seven days) of the calendar in range-select mode. Subclasses draw the days: the
 * selected ones (with whether the days before and after are selected too, to join them), the ones
 * with a scheme, and the day numbers. A tap on a day selects it through the calendar view.
 */
abstract class RangeWeekView(context: Context) : View(context) {
    @JvmField protected var mItemWidth: Int = 0
    @JvmField protected var mItemHeight: Int = 0
    @JvmField protected var mTextBaseLine: Float = 0f

    @JvmField protected val mCurMonthTextPaint: Paint = textPaint(Color.parseColor("#333333"))
    @JvmField protected val mOtherMonthTextPaint: Paint = textPaint(Color.parseColor("#CCCCCC"))
    @JvmField protected val mCurDayTextPaint: Paint = textPaint(Color.parseColor("#2E7D32"))
    @JvmField protected val mSelectTextPaint: Paint = textPaint(Color.WHITE)
    @JvmField protected val mSchemeTextPaint: Paint = textPaint(Color.parseColor("#333333"))
    @JvmField protected val mSelectedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4CAF50") }
    @JvmField protected val mSchemePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC930") }

    internal var calendarView: CalendarView? = null

    /** The seven days of this row. */
    var days: List<CalendarDate> = emptyList()
        internal set

    private fun textPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    protected abstract fun onPreviewHook()

    protected abstract fun onDrawSelected(canvas: Canvas, calendar: CalendarDate, x: Int, hasScheme: Boolean,
                                          isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean

    protected abstract fun onDrawScheme(canvas: Canvas, calendar: CalendarDate, x: Int, isSchemeMatch: Boolean)

    protected abstract fun onDrawText(canvas: Canvas, calendar: CalendarDate, x: Int, hasScheme: Boolean, isSelected: Boolean)

    /** Whether the day may be picked (it lies within the calendar's selectable range). */
    protected fun isInRange(calendar: CalendarDate): Boolean = calendarView?.isInRange(calendar) ?: true

    /** Whether the day is held back from selection; no day is. */
    protected open fun onCalendarIntercept(calendar: CalendarDate): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (48 * resources.displayMetrics.density).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        if (days.isEmpty()) return
        mItemWidth = width / 7
        mItemHeight = height
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2
        onPreviewHook()
        val view = calendarView
        days.forEachIndexed { i, day ->
            val x = i * mItemWidth
            val selected = view?.isSelected(day) == true
            if (selected) {
                val pre = i > 0 && view?.isSelected(days[i - 1]) == true
                val next = i < days.size - 1 && view?.isSelected(days[i + 1]) == true
                onDrawSelected(canvas, day, x, false, pre, next)
            }
            onDrawText(canvas, day, x, false, selected)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && days.isNotEmpty() && width > 0) {
            val index = (event.x / (width / 7f)).toInt().coerceIn(0, days.size - 1)
            val day = days[index]
            if (!onCalendarIntercept(day)) {
                calendarView?.onDayClick(day)
            }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
