/*
 * Groups a category's sale attribute with its list of value rows.
 */
package com.ralrarix.smart.create_product.data

data class CategorySaleAttributeResult(
    val categoryId: Long,
    val saleAttribute: SaleAttributeResult,
    val saleAttributeValues: ArrayList<CategorySaleAttributeItemResult>
)
