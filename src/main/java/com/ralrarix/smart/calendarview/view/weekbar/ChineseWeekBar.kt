/*
 * Fills a week header with day names from a string array, shifting them so the first column
 * matches the week's start day.
 */
package com.ralrarix.smart.calendarview.view.weekbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.ralrarix.smart.calendarview.R
import com.ralrarix.smart.calendarview.view.calendar.WeekBar
import java.util.Calendar

class ChineseWeekBar(context: Context) : WeekBar(context) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.caleandarview_layout_chinese_weekbar, this, true)
        setBackgroundColor(context.resources.getColor(R.color.base_widget_ffffff))
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    override fun onWeekStartChange(weekStart: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as TextView
            child.text = getWeekString(i, weekStart)
        }
    }

    /**
     * SUNDAY uses the array order as is. MONDAY shifts by one, so column 0 shows entry 1 and
     * column 6 wraps to entry 0. Any other start shifts back, so column 0 shows entry 6.
     */
    private fun getWeekString(index: Int, weekStart: Int): String {
        val weekStringArray = context.resources.getStringArray(R.array.chinese_week_string_array)
        return when (weekStart) {
            Calendar.SUNDAY -> {
                weekStringArray[index]
            }
            Calendar.MONDAY -> {
                weekStringArray[if (index == 6) 0 else index + 1]
            }
            else -> {
                weekStringArray[if (index == 0) 6 else index - 1]
            }
        }
    }
}
