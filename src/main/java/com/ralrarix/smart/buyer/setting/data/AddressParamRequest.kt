package com.ralrarix.smart.buyer.setting.data

import java.util.ArrayList

/**
 * @param id 地址id
 * @param addressDetail 详细地址
 * @param addressId 地址id（省、市、区编码）
 * @param addressList 地址列表
 * @param contactPhone 联系电话
 * @param defaultType 是否默认
 * @param name 姓名
 */
data class AddressParamRequest (
    val id: Long?,
    val addressDetail: String? = null,
    val addressId: Long? = null,
    val addressList: ArrayList<AddressBean>? = null,
    val contactPhone: String? = null,
    val defaultType: Int? = null,
    val name: String? = null
)
