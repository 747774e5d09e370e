package com.ralrarix.smart.create_product.data

import java.io.Serializable

//添加商品地址result
data class AddressResult(
    val addressName: String,
    val addressId: Long = 0
):Serializable
