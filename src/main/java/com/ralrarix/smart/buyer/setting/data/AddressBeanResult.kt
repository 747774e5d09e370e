/*
 * One region entry, pairing a numeric code with a name, from the region lookups.
 */
package com.ralrarix.smart.buyer.setting.data

data class AddressBeanResult (
    val code: Long,
    val name: String

)
