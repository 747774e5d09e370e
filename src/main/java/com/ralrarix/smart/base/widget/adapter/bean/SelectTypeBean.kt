/*
 * Holds one selectable type string and its checked flag.
 */
package com.ralrarix.smart.base.widget.adapter.bean

data class SelectTypeBean(
    val checked: Boolean = false,
    val type: String? = null
)
