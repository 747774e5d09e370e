/*
 * Carries one vendor address record: contact phone, nested address entries and a default-type
 * code.
 */
package com.ralrarix.smart.create_product.data

data class VenderAddressResult(
    val id: Long,
    val name: String,
    val contactPhone: String,
    val addressList: ArrayList<AddressResult>,
    val address: String,
    val addressDetail: String,
    val defaultType: Int,
)
