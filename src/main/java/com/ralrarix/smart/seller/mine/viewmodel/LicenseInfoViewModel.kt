/*
 * Loads the shop's business license information through the repository and exposes the converted
 * result as observable data for a screen.
 */
package com.ralrarix.smart.seller.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.mine.repository.LicenseInfoRepository
import com.ralrarix.smart.seller.mine.repository.data.CompanyInfoBean
import com.ralrarix.smart.seller.mine.repository.data.companyInfoConvert

class LicenseInfoViewModel(
    repository: LicenseInfoRepository
) : BaseViewModel<LicenseInfoRepository>(repository) {

    val shopName = MutableLiveData<String>()

    val companyInfo = MutableLiveData<CompanyInfoBean>()

    /**
     *获取个人店铺营业执照信息
     */
    fun getShopLicenseInfo() {
        // A success result goes through companyInfoConvert into companyInfo, while a failure sends
        // its message to errorMsg instead, so observers receive one or the other.
        launch {
            val result = baseRepository.getShopLicenseInfo()
            result.onSuccess {
                companyInfo.value = companyInfoConvert(it)
            }.onError { errorMsg.value = it }
        }
    }

}
