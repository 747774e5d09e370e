package com.ralrarix.smart.adapter.data

/**
 * 商品参数
 */
data class ProductParam(
    val wareNum:String,
    val wareId:String,
)
