package com.ralrarix.smart.adapter.data.address

import java.io.Serializable

/**
 * <pre>
 *     desc   : 地址区域详情
 * </pre>
 */
data class AddressBean(
    val addressAreaId: Long = 0L,
    val addressAreaName: String,
) : Serializable
