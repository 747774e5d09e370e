/*
 * Loads a vendor's company info from the shop repository inside launch. On success it converts the
 * response with DataConvert into companyInfo, and on failure it posts the message to errorMsg.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.shop.data.CompanyInfoBean
import com.ralrarix.smart.buyer.shop.data.DataConvert
import com.ralrarix.smart.buyer.shop.data.VenderIdParam
import com.ralrarix.smart.buyer.shop.repository.ShopRepository

class LicenseInfoViewModel(repository: ShopRepository) :
    BaseViewModel<ShopRepository>(repository) {

    val shopName = MutableLiveData<String>()

    val companyInfo = MutableLiveData<CompanyInfoBean>()

    /**
     * With no argument the vendor id is null and goes unchanged into VenderIdParam.
     */
    fun loadData(vendorID: Long? = null) {
        getCompanyInfoByVenderId(vendorID)
    }

    fun getCompanyInfoByVenderId(venderId: Long?) {
        launch {
            baseRepository.getCompanyInfo(VenderIdParam(venderId))
                .onSuccess {
                    companyInfo.value = DataConvert.companyInfoConvert(it)
                }
                .onError {
                    errorMsg.value = it
                }
        }
    }


}
