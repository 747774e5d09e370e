/*
 * Holds editable address form state. Observable name, region text, detail and phone fields let
 * data-bound views update in place, and addressList keeps the chosen region chain.
 */
package com.ralrarix.smart.buyer.setting.data

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import java.io.Serializable
import java.util.ArrayList

data class AddressInfo (

    val id: Long? = null,
    var addressId: Long = 0,
    var name: ObservableField<String> = ObservableField(),
    var address: ObservableField<String> = ObservableField(),
    var addressDetail: ObservableField<String> = ObservableField(),
    var addressList: ArrayList<AddressBean>? = null,
    var isDefault: ObservableBoolean? = ObservableBoolean(true),
    var telNumber: ObservableField<String> = ObservableField()
) : Serializable
