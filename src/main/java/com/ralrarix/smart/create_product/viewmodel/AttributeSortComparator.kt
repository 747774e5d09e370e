package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AttributeBean

/**
 * Orders attributes by sort; null values sort first. Every element must be an AttributeBean;
 * anything else throws ClassCastException.
 */
internal class AttributeSortComparator<T> : Comparator<T> {
    override fun compare(o: T, t1: T): Int {
        return compareValues(
            (o as AttributeBean).sort,
            (t1 as AttributeBean).sort
        )
    }
}
