/*
 * Holds one editable delivery address, with its contact name, full and detailed address, phone
 * number and default flag, as mutable observable fields so data-bound views can update them.
 */
package com.ralrarix.smart.adapter.data.address

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.Serializable

data class AddressInfo(
    var id: Long? = null,//id
    var name: ObservableField<String> = ObservableField(),//联系人
    var address: ObservableField<String> = ObservableField(),//完整地址
    var addressDetail: ObservableField<String> = ObservableField(),//详细地址
    var addressList: ArrayList<AddressBean>? = null,//地址列表
    var isDefault: ObservableBoolean? = ObservableBoolean(false),//默认地址
    var telNumber: ObservableField<String> = ObservableField(),//手机号码
    ) : Serializable
