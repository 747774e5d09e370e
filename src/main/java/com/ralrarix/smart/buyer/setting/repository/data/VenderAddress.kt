/*
 * Address record read by DataConvert, which treats a defaultType of 1 as the default address.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class VenderAddress(
    val address: String,
    val addressDetail: String,
    val addressId: Long,
    val contactPhone: String,
    val defaultType: Int,
    val id: Long,
    val name: String,
    val addressList: ArrayList<AddressBean>
)
