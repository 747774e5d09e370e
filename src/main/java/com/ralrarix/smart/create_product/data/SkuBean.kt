/*
 * Holds one SKU's form values; each entry is an observable string so bound views refresh on
 * change.
 */
package com.ralrarix.smart.create_product.data

import androidx.databinding.ObservableField

/**
 * status and editProduct are plain flags, so changing them notifies no binding.
 */
data class SkuBean(
    val id: String,
    val name: String,
    var status: Boolean,
    var editProduct: Boolean,
    var skuId: ObservableField<String>,
    var price: ObservableField<String>,
    var stock: ObservableField<String>,
    var availableStock: ObservableField<String>,
    var orderBookingNum: ObservableField<String>,
    var weight: ObservableField<String>,
    var originalStockNum: ObservableField<String>,
    var minQuantity: ObservableField<String>,
    var saleUnit: ObservableField<String>,
)
