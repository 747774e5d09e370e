/*
 * Backs a store address screen with a bindable address list and the current default address.
 * loadData fills the list through DataConvert from the repository's vendor addresses and posts
 * failures to errorMsg; setDefaultAddress asks the server to make an address default and, on a
 * true reply, updates the flags locally.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.account.AddressRepository
import com.ralrarix.smart.buyer.setting.data.AddressInfo
import com.ralrarix.smart.buyer.setting.data.AddressParamRequest
import com.ralrarix.smart.buyer.setting.data.DataConvert

class StoreAddressListViewModel(storeAddressRepository: AddressRepository) : BaseViewModel<AddressRepository>(
    storeAddressRepository
) {
    //地址列表信息
    val addressListInfo: MutableLiveData<ObservableArrayList<AddressInfo>> =
        MutableLiveData<ObservableArrayList<AddressInfo>>()

    /**
     * Remembers which entry carries the default flag so changeDefaultData can clear it before
     * marking another.
     */
    val defaultAddressInfo = MutableLiveData<AddressInfo>()

    fun loadData() {
        launch {
            baseRepository.getVenderAddresses()
                .onSuccess {
                    DataConvert.convertListVenderAddress(addressListInfo, it)
                }.onError {
                    errorMsg.value = it
                }
        }
    }

    fun setDefaultAddress(addressInfo: AddressInfo) {
        launch {
            // Reuses addAddress with the existing id and defaultType = 1 to mark that address as
            // default.
            baseRepository.addAddress(AddressParamRequest(addressInfo.id, defaultType = 1))
                .onSuccess {
                    // Flags and toast change only when the reply's data is true.
                    if (it!!.data) {
                        changeDefaultData(addressInfo)
                        Toast.makeText(
                            BaseApplication.instance.applicationContext,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
    }

    /**
     * Unsets the previous default's observable flag first, so at most one bound entry shows as
     * default; with no previous default, only the new one is set.
     */
    fun changeDefaultData(addressInfo: AddressInfo) {
        defaultAddressInfo.value?.isDefault?.set(false)
        addressInfo.isDefault?.set(true)
        defaultAddressInfo.value = addressInfo
    }
}
