/*
 * An id and display name pair, and unit entries built by DataConvert leave the id empty.
 */
package com.ralrarix.smart.create_product.data

data class ListSelectBean(val id: String, val name: String)
