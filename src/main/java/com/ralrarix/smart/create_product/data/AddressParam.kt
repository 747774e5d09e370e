package com.ralrarix.smart.create_product.data

//商品地址请求param
data class AddressParam(
    val parentCode: String
)
