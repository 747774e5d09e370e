/*
 * Wraps a single venderId, which may be null, as one parameter object.
 */
package com.ralrarix.smart.buyer.shop.data

data class VenderIdParam(
    val venderId: Long?
)
