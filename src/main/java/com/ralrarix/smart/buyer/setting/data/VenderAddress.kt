/*
 * Holds one address record; DataConvert treats defaultType 1 as default and keeps addressList
 * unchanged.
 */
package com.ralrarix.smart.buyer.setting.data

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
