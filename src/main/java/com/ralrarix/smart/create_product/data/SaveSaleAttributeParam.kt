/*
 * Holds a category id, sort order, sale attribute id and value, none nullable.
 */
package com.ralrarix.smart.create_product.data

data class SaveSaleAttributeParam(
    val categoryId:Long,
    val orderSort:Int,
    val saleAttId:Long,
    val saleAttValue:String)
