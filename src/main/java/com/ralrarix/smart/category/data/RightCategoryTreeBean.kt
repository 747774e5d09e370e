/*
 * Category tree node that convertFitData turns into a header row followed by its children rows.
 */
package com.ralrarix.smart.category.data

import java.util.ArrayList

data class RightCategoryTreeBean(
    val backCategoryResultList: ArrayList<Long>?,
    val fatherId: Int,
    val children: List<FrontCategoryResult>?,
    val icon: String,
    val id: Int,
    val level: Int,
    val name: String,
    val sort: Int
)
