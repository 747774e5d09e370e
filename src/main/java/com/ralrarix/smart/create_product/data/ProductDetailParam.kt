package com.ralrarix.smart.create_product.data

/**
 * 商品详情查询请求参数
 */
data class ProductDetailParam(
    val productId: Long,
    val productStatus: Int
)
