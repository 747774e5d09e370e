/*
 * Bundle keys shared by the test activity and RangeCalendarDialogFragment to pass the preselected
 * range, the pickable date bounds and the pickable day count.
 */
package com.ralrarix.smart.calendarview.repository.data

class CalendarConstantKey {

    companion object {
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val MIN_PICK_DATE = "min_pick_date"
        const val MAX_PICK_DATE = "max_pick_date"
        const val MAX_PICK_NUM = "max_pick_num"

    }

}
