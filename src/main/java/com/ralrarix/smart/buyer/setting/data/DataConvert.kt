/*
 * Turns raw address data into forms the UI can use. addressListConvert copies each
 * AddressBeanResult's name and code into an AddressBean. convertListVenderAddress wraps each
 * VenderAddress's editable fields in observable holders, then publishes the new list through the
 * given LiveData.
 */
package com.ralrarix.smart.buyer.setting.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

object DataConvert {

    /**
     * A null input list gives an empty result, never null.
     */
    fun addressListConvert(list:ArrayList<AddressBeanResult>?):ArrayList<AddressBean>{
        var result = arrayListOf<AddressBean>()
        list?.forEach {
            result.add(AddressBean(it.name, it.code))
        }
        return result
    }

    fun convertListVenderAddress(
        addressListInfo: MutableLiveData<ObservableArrayList<AddressInfo>>,
        venderAddress: ArrayList<VenderAddress>?
    ) {
        var listAddress = ObservableArrayList<AddressInfo>()
        venderAddress?.forEach {
            // Only a defaultType of exactly 1 becomes true; 0 or 2 gives false.
            var addressInfo = AddressInfo(
                it.id,
                it.addressId,
                ObservableField(it.name),
                ObservableField(it.address),
                ObservableField(it.addressDetail),
                it.addressList,
                ObservableBoolean(it.defaultType == 1),
                ObservableField(it.contactPhone)
            )
            listAddress.add(addressInfo)
        }
        // The LiveData is replaced even for null input, so observers receive an empty list;
        // LiveData's value setter must run on the main thread.
        addressListInfo.value = listAddress
    }
}
