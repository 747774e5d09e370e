package com.ralrarix.smart.buyer.setting.data

import java.io.Serializable

/**
 * 地址
 */

/**
 * @param addressId 地址code
 * @param addressName 地址name
 */
data class AddressBean(
    val addressName: String,
    val addressId: Long = 0,
): Serializable
