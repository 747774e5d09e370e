/*
 * Receives a selected date range; start, end and hint may be null.
 */
package com.ralrarix.smart.adapter.listener

import java.util.Calendar

interface DateRangeListener {
    fun onDateRangeSelected(startDate: Calendar?, endDate: Calendar?, hint: Int?)
}
