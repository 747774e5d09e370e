package com.ralrarix.smart.calendarview.view.calendar

import android.content.Context
import android.widget.LinearLayout

/** The row of week-day names above the calendar's days; told which day starts the week. */
open class WeekBar(context: Context) : LinearLayout(context) {
    /** weekStart is a java.util.Calendar day (SUNDAY, MONDAY, SATURDAY). */
    open fun onWeekStartChange(weekStart: Int) {
    }
}
