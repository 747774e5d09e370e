package com.ralrarix.smart.create_product.data

import java.io.Serializable

//商品模板item的属性值
data class AttributeItemBean(
    val id: String, //属性值id
    var name: String, //属性名称
    var type: Int = 0 //type增加一个标志位 0 普通类型 1点击添加类型
):Serializable
