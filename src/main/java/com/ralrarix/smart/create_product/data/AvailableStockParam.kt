package com.ralrarix.smart.create_product.data

import java.util.ArrayList

//商品可用库存param
data class AvailableStockParam(
    val skuIdList: ArrayList<Long>
)
