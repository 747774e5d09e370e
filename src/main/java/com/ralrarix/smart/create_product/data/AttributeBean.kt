package com.ralrarix.smart.create_product.data

import java.io.Serializable
import java.util.ArrayList

//商品模板item的属性名字
data class AttributeBean(
    val id: String, //属性id
    var name: String, //属性名称
    val sort: Int, //排序
    var items: ArrayList<AttributeItemBean>? //属性值
):Serializable
