/*
 * Wraps a single venderId, which is nullable, so the value may be absent.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class VenderIdParam(
    val venderId:Long?
)
