/*
 * Wraps one mutable Int count that callers can reassign in place.
 */
package com.ralrarix.smart.main.data

data class UnReadCountBean(
    var number: Int
)
