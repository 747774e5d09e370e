/*
 * Fetches a vendor's shop and company details through the repository and publishes each converted
 * result in its own LiveData. Failures from either request go to the shared errorMsg. Call
 * loadData first, because both requests read the stored vendorID.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.shop.repository.ShopRepository
import com.ralrarix.smart.buyer.shop.data.CompanyInfoBean
import com.ralrarix.smart.buyer.shop.data.DataConvert
import com.ralrarix.smart.buyer.shop.data.ShopInfoBean
import com.ralrarix.smart.buyer.shop.data.VenderIdParam

/**
 * 门店详情页ViewModel
 */
class ShopDetailViewModel(repository: ShopRepository) : BaseViewModel<ShopRepository>(repository) {

    val shopInfo = MutableLiveData<ShopInfoBean>()
    val companyInfo = MutableLiveData<CompanyInfoBean>()

    var vendorID: Long? = null

    /**
     * 设置vendorID并加载店铺信息与公司信息
     * @param vendorID Long?
     */
    fun loadData(vendorID: Long? = null) {
        // Both requests read this property, not the argument, so it must be set before they start.
        this.vendorID = vendorID

        getShopInfoByVenderId()
        getCompanyInfoByVenderId()
    }

    /**
     * 根据VendorID获取店铺信息
     */
    private fun getShopInfoByVenderId() {
        launch {
            baseRepository.getShopInfo(VenderIdParam(vendorID)).onSuccess {
                shopInfo.value = DataConvert.shopInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 根据VendorID获取公司信息
     */
    fun getCompanyInfoByVenderId() {
        // Public, so company info can be fetched again on its own with the vendorID kept from
        // loadData.
        launch {
            baseRepository.getCompanyInfo(VenderIdParam(vendorID)).onSuccess {
                companyInfo.value = DataConvert.companyInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }


}
