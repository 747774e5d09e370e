package com.ralrarix.smart.calendarview.view.calendar

import java.util.Calendar

/** Date arithmetic of the calendar's quick choices. */
object DateOffsetUtils {
    /** A new Calendar days days before day (same time of day). */
    @JvmStatic
    fun offsetDays(day: Calendar, days: Int): Calendar =
        (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -days) }
}
