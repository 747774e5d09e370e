/*
 * Wraps paged bill records with an optional buy count and spend total, and an error flag
 * defaulting to false.
 */
package com.ralrarix.smart.billcenter.data

data class BillHistoryResponse(
    val records: Records?,
    val buyCount: String? = null,
    val spendTotal: String? = null,
    val isError: Boolean = false,
)
