/*
 * Flat, immutable address payload in which id must be passed, though it may be null, and every
 * other field defaults to null.
 */
package com.ralrarix.smart.buyer.setting.repository.data

import java.util.ArrayList

data class AddressParamRequest constructor(
        val id: Long?,
        val addressDetail: String? = null,
        val addressId: Long? = null,
        val addressList: ArrayList<AddressBean>? = null,
        val contactPhone: String? = null,
        val defaultType: Int? = null,
        val name: String? = null
)
