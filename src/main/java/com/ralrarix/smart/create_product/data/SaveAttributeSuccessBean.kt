/*
 * Pairs an Int position with an AttributeItemBean; neither may be null.
 */
package com.ralrarix.smart.create_product.data

data class SaveAttributeSuccessBean(val position: Int, val bean: AttributeItemBean)
