/*
 * Orders a sku's sale attribute entries by index; every compared element is cast to
 * ProductSaleAttrSkuParam, so other types fail.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.ProductSaleAttrSkuParam

class SaleAttrIndexComparator<T> : Comparator<T> {
    override  fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as ProductSaleAttrSkuParam).index,
            (o2 as ProductSaleAttrSkuParam).index
        )
    }
}
