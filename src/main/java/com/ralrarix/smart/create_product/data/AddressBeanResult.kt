package com.ralrarix.smart.create_product.data

//添加商品 地址请求result
data class AddressBeanResult(
    val id: Long,			// 地址id 省id 市id 县id
    val code: String,		// 地址code
    val name: String,	// 地址名称
)
