/*
 * Turns address responses into forms the UI can use. Vendor addresses become AddressInfo entries
 * with observable fields, and that list is published through a LiveData. Name/code results become
 * plain AddressBean lists. Both functions treat a null input list as an empty one.
 */
package com.ralrarix.smart.buyer.setting.repository.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

object DataConvert {
    fun convertListVenderAddress(
        addressListInfo: MutableLiveData<ObservableArrayList<AddressInfo>>,
        venderAddress: ArrayList<VenderAddress>?
    ) {
        val addresses = ObservableArrayList<AddressInfo>()
        venderAddress?.let {
            it.forEach {
                // A defaultType of exactly 1 marks the default address, and any other value gives
                // false.
                val info = AddressInfo(
                    it.id,
                    it.addressId,
                    ObservableField(it.name),
                    ObservableField(it.address),
                    ObservableField(it.addressDetail),
                    it.addressList,
                    ObservableBoolean(it.defaultType == 1),
                    ObservableField(it.contactPhone)
                )
                addresses.add(info)
            }
        }
        // This runs even for null input, so observers always receive a list, possibly an empty
        // one.
        addressListInfo.value = addresses
    }

    fun addressListConvert(list: ArrayList<AddressBeanResult>?): ArrayList<AddressBean> {
        val cacheAddressList = ArrayList<AddressBean>()
        list?.also {
            for (result in it) {
                cacheAddressList.add(AddressBean(result.name, result.code))
            }
        }
        return cacheAddressList
    }
}
