/*
 * Holds the page number, a page size that defaults to 20, and optional time bounds.
 */
package com.ralrarix.smart.billcenter.data

data class HistoryParam(val page: Int, val pageSize: Int = 20, val startTime: String?, val endTime: String?)
