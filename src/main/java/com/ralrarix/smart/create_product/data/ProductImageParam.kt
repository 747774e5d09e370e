package com.ralrarix.smart.create_product.data

/**
 * 商品图片参数
 */
data class ProductImageParam(
    val colorId:String?,
    val imgUrl:String?,
    val index:Int?,
    val productId:Long?)
