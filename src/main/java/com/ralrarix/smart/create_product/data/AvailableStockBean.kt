package com.ralrarix.smart.create_product.data

import androidx.databinding.ObservableField

//商品可用库存
data class AvailableStockBean(
    var skuId: Long,
    var availableStockNum: ObservableField<Long> = ObservableField(0),
    var orderBookingNum: Long,
    var stockNum: Long
)
