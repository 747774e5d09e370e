/*
 * Backs an address edit form. It loads region lists from the repository into originAllData, checks
 * the form held in addressData, and sends the result to the repository. The outcome is posted to
 * commitSuccess or errorMsg. Each load and commit runs inside launch, and observers see results
 * only through the LiveData fields. checkData reads addressData, originSelectData and hasChanged,
 * so these must be set before commit is called.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.account.AddressRepository
import com.ralrarix.smart.buyer.setting.data.AddressBean
import com.ralrarix.smart.buyer.setting.data.AddressInfo
import com.ralrarix.smart.buyer.setting.data.AddressParam
import com.ralrarix.smart.buyer.setting.data.AddressParamRequest
import com.ralrarix.smart.buyer.setting.data.DataConvert

class StoreEditAddressViewModel(storeAddressRepository: AddressRepository) :
    BaseViewModel<AddressRepository>(storeAddressRepository) {

    /**
     * Holds the region list from the last load. getAllCountryDistrict and getNationByParentCode
     * both overwrite it, so whichever load finishes last wins.
     */
    val originAllData = MutableLiveData<ArrayList<AddressBean>>()
    /**
     * Regions the user has chosen, passed unchanged as addressList in the commit request.
     */
    val originSelectData = MutableLiveData<ArrayList<AddressBean>>()
    val addressArea = MutableLiveData<String>()
    val addressData = MutableLiveData<AddressInfo>(AddressInfo())
    val commitSuccess = MutableLiveData<String>()

    /**
     * When false, the request sends a null contactPhone instead of the entered number.
     */
    var hasChanged = false

    fun getAllCountryDistrict() {
        launch(
            block = {
                baseRepository.getAddressBeans()
                    .onSuccess {
                        // A null payload on success leaves originAllData as it was.
                        it?.let {
                            originAllData.value = DataConvert.addressListConvert(it)
                        }
                    }
                    .onError { errorMsg.value = it }
            }
        )
    }

    fun getNationByParentCode(code: Long) {
        launch(
            block = {
                baseRepository.queryAddresses(AddressParam(code))
                    .onSuccess { it ->
                        it?.let {
                            originAllData.value = DataConvert.addressListConvert(it)
                        }
                    }
                    .onError { errorMsg.value = it }
            }
        )
    }

    fun commit() {
        launch(
            block = {
                val checkData = checkData() ?: return@launch
                val result = if (checkData.id == null) {
                    baseRepository.updateAddress(checkData)
                } else {
                    baseRepository.addAddress(checkData)
                }
                result.onSuccess {
                        // A successful call still counts as a failure here unless data is exactly
                        // true. A null response or null data goes to errorMsg.
                        if (it?.data == true) {
                            commitSuccess.value = it?.message
                        } else {
                            errorMsg.value = it?.message
                        }
                }.onError {
                    errorMsg.value = it
                }
            }
        )
    }

    /**
     * Checks the fields in a fixed order, puts only the first failure's message into errorMsg and
     * returns null for it.
     */
    private fun checkData(): AddressParamRequest? {

        val name = addressData.value?.name?.get()
        if (TextUtils.isEmpty(name)) {
            errorMsg.value =
                BaseApplication.getInstance().resources.getString(R.string.buyer_setting_please_set_name)
            return null
        }
        val phoneNumber = addressData.value?.telNumber?.get()
        if (TextUtils.isEmpty(phoneNumber)) {
            errorMsg.value =
                BaseApplication.getInstance().resources.getString(R.string.buyer_setting_input_phonenum)
            return null
        }
        // Only the length is checked, so a 10- or 12-character entry fails and non-digit
        // characters pass.
        if (phoneNumber?.length != 11) {
            errorMsg.value =
                BaseApplication.getInstance().resources.getString(R.string.buyer_setting_input_right_phonenum)
            return null
        }
        // An addressId of 0 is rejected the same way as a missing one.
        if (addressData.value?.addressId == null || addressData.value?.addressId == 0L) {
            errorMsg.value =
                BaseApplication.getInstance().resources.getString(R.string.buyer_setting_please_check_area)
            return null
        }
        val addressDetail = addressData.value?.addressDetail?.get()
        if (TextUtils.isEmpty(addressDetail)) {
            errorMsg.value =
                BaseApplication.getInstance().resources.getString(R.string.buyer_setting_please_edit_address)
            return null
        }
        val addressId = addressData.value?.id

        // defaultType maps isDefault true to 1 and false to 0.
        return AddressParamRequest(
            id = addressId,
            addressDetail = addressDetail!!,
            addressId = addressData.value?.addressId!!,
            addressList = originSelectData.value,
            contactPhone = if (hasChanged) phoneNumber else null,
            defaultType = if (addressData.value?.isDefault?.get()!!) 1 else 0,
            name = name!!
        )
    }
}
