/*
 * Carries stock figures for one SKU: available, order-booked and total counts.
 */
package com.ralrarix.smart.create_product.data

data class AvailableStockResult(val skuId: Long, val availableStockNum: Long, val orderBookingNum: Long, val stockNum: Long)
