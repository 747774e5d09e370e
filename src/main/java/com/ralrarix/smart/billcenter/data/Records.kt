/*
 * Holds a page number and a list of bill entries that may be null.
 */
package com.ralrarix.smart.billcenter.data

import androidx.databinding.ObservableArrayList

data class Records(
    val page: Int,//	当前页码
    val content: List<HistoryBillContent>?
) {
    /**
     * Starts as null and is not filled from content.
     */
    var observableContent: ObservableArrayList<HistoryBillContent>? = null
}
