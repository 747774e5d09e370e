package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AttributeBean

/**
 * Orders attributes by sort; null values sort first. Any other element type fails the cast.
 */
class AttributeSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as AttributeBean).sort,
            (o2 as AttributeBean).sort
        )
    }
}
