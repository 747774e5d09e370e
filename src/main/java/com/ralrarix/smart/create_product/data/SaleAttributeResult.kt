/*
 * Holds a sale attribute's id, name and dim; no field may be null.
 */
package com.ralrarix.smart.create_product.data

data class SaleAttributeResult(val saleAttId:Long, val saleAttName:String,val dim:Long)
