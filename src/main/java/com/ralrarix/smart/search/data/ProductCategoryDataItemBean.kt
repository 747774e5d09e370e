/*
 * A category entry with optional id and name and a mutable checked flag.
 */
package com.ralrarix.smart.search.data

data class ProductCategoryDataItemBean (
        val id: Long? = null,
        var isChecked: Boolean,
        val name: String? = null)
