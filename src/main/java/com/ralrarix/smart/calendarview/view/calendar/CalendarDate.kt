package com.ralrarix.smart.calendarview.view.calendar

import java.io.Serializable
import java.util.Calendar

/**
 * A day of the calendar view: year, month (1 to 12) and day of month, with whether it is today and
 * whether it belongs to the month its page shows.
 */
class CalendarDate(var year: Int = 0, var month: Int = 0, var day: Int = 0) : Serializable, Comparable<CalendarDate> {
    var isCurrentDay: Boolean = false
    var isCurrentMonth: Boolean = false

    /** The same day as a java.util.Calendar at 00:00. */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    override fun compareTo(other: CalendarDate): Int =
        compareValuesBy(this, other, CalendarDate::year, CalendarDate::month, CalendarDate::day)

    override fun equals(other: Any?): Boolean = other is CalendarDate && compareTo(other) == 0

    override fun hashCode(): Int = (year * 12 + month) * 31 + day

    override fun toString(): String = String.format("%04d-%02d-%02d", year, month, day)

    companion object {
        fun of(calendar: Calendar): CalendarDate =
            CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }
}
