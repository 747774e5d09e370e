package com.ralrarix.smart.create_product.data

import java.math.BigDecimal
import java.util.ArrayList

/**
 * 商品SKU参数
 */
data class ProductSkuParam(
    val skuId:Long?,
    val imgGroupId:String?,
    val jdPrice:BigDecimal?,//商品最低起批价
    val startBuyNum:Long?,//商品起批量
    val stockNum:Long?,//商品sku库存
    val availableStockNum:Long?,//商品sku可用库存
    val orderBookingNum:Long?,//商品可预订数量
    val weight:Double?,//重量
    val originalStockNum:Long?,//商品sku库存量
    val productId:Long?,//产品id
    val saleAttrs:ArrayList<ProductSaleAttrSkuParam>?
)
