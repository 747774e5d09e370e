/*
 * Holds one non-null image URL, the only field this request carries.
 */
package com.ralrarix.smart.create_product.data

data class ProductImageRedLineDetectParam(
    val imageUrl:String
)
