/*
 * Serializable category record whose children and backCategoryResultList are untyped List<Any>.
 */
package com.ralrarix.smart.category.data

import java.io.Serializable

data class LeftBean(
    val backCategoryResultList: List<Any>,
    val children: List<Any>,
    val fatherId: Int,
    val icon: String,
    val id: Long,
    val level: Int,
    val name: String,
    val sort: Int
) : Serializable
