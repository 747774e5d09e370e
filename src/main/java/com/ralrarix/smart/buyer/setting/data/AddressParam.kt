/*
 * Request body giving the parent region code whose child regions are fetched.
 */
package com.ralrarix.smart.buyer.setting.data

data class AddressParam (
    val parentCode: Long
)
