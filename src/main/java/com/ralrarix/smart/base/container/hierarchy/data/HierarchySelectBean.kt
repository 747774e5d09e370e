/*
 * One option in the hierarchy dialog, compared by id, name and data.
 */
package com.ralrarix.smart.base.container.hierarchy.data

data class HierarchySelectBean(
        val id: String,
        val name: String,
        val data: Any
)
