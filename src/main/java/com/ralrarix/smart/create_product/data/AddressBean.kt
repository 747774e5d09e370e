package com.ralrarix.smart.create_product.data

//地址对象
data class AddressBean(
    val id: String, //区域id
    val name: String, //区域名称
    val code: String = "" //区域code
)
