package com.ralrarix.smart.create_product.data

import java.util.ArrayList

/**
 * 销售属性--商品SKU
 */
data class ProductSaleAttrSkuParam(
    val attrId:String?,
    val attrValues:ArrayList<String>?,
    val index:Int?,
    val attrValueAlias:ArrayList<String>? = null,
    val attrName:String? = null)
