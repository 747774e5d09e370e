/*
 * Orders ProductSaleAttrSkuParam elements by ascending index through compareValues, and any other
 * element type throws ClassCastException.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.ProductSaleAttrSkuParam

internal class SkuIndexComparator<T> : Comparator<T> {
    override fun compare(o: T, t1: T): Int {
        return compareValues(
            (o as ProductSaleAttrSkuParam).index,
            (t1 as ProductSaleAttrSkuParam).index
        )
    }
}
