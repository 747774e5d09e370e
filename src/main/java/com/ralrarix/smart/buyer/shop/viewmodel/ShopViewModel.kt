/*
 * Backs a shop screen by fetching one shop's goods, a market-wide shop list, shop and company
 * details and a chat link through the repository. Each result is converted by DataConvert and
 * published to its own LiveData, and every failure goes to errorMsg. loadData must run first,
 * because the searches, sort switches and info requests read the shopId and vendorID fields it
 * stores. Price sorting is a small state machine between currentSortingMethod and
 * currentSortingTemp.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.buyer.shop.repository.ShopRepository
import com.ralrarix.smart.buyer.shop.data.CompanyInfoBean
import com.ralrarix.smart.buyer.shop.data.Data
import com.ralrarix.smart.buyer.shop.data.DataConvert
import com.ralrarix.smart.buyer.shop.data.GoodsListBean
import com.ralrarix.smart.buyer.shop.data.QueryChatHttpQLink
import com.ralrarix.smart.buyer.shop.data.SearchFilterParam
import com.ralrarix.smart.buyer.shop.data.ShopInfoBean
import com.ralrarix.smart.buyer.shop.data.ShopsListBean
import com.ralrarix.smart.buyer.shop.data.VenderIdParam

class ShopViewModel(repository: ShopRepository) : BaseViewModel<ShopRepository>(repository) {
    val goodsListData = MutableLiveData<GoodsListBean>()
    val shopsListData = MutableLiveData<ShopsListBean>()
    val shopInfo = MutableLiveData<ShopInfoBean>()
    val companyInfo = MutableLiveData<CompanyInfoBean>()

    val chatLink = MutableLiveData<String>()

    // 作为查询店铺内商品列表的默认入参
    var shopId: Long? = null
    var vendorID: Long? = null


    /**
     * When true, a non-initial loadData replays the price order through changePrice. Otherwise it
     * falls back to the default order.
     */
    var goodsTypePrice = false
    // 当前的排序方式：0 默认，1 价格降序，2 价格升序
    val currentSortingMethod = MutableLiveData<Int>()

    // 切换价格排序前的排序方式
    val currentSortingTemp = MutableLiveData<Int>()

    /**
     * Sent as the page size with every goods and shop search.
     */
    val pageSize = 30L


    /**
     * With init true, the sort is reset to 0, company and shop info are requested, and a
     * default-sorted product search starts. With init false, only the goods list for the given
     * page is reloaded.
     */
    fun loadData(shopId: Long, vendorID: Long?=null, page: Long, init:Boolean){
        // Both fields are stored before any request, since the info, sort and chat calls read them
        // rather than taking parameters.
        this.vendorID = vendorID
         this.shopId = shopId
        if(init){
            resetDefault(page)
            getCompanyInfoByVenderId()
            getShopInfoByVenderId()
            searchProductForMall(shopId, "sort_type=sort_default", page)
        }else{
            if(goodsTypePrice){
                changePrice(page)
            }else{
                resetDefault(page)
            }
        }

    }

    /**
     * 店内商品搜索列表
     */
    fun searchProductForMall(shopId: Long, filterParam: String, page: Long) {
        launch {
            val result = baseRepository.searchProductForMall(
                SearchFilterParam(
                    Data(
                        LoginProvider.getInstance(BaseApplication.instance).marketId,
                        shopId,
                        filterParam,
                        ""
                    ), page, pageSize
                )
            )
            result.onSuccess {
                goodsListData.value = DataConvert.goodsSearchResultConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 查询店铺列表
     */
    fun searchShopForMall(page: Long) {
        // No shop id is given, so the search covers shops across the whole market in default
        // order.
        var data: Data = Data(
            LoginProvider.getInstance(BaseApplication.instance).marketId,
            null,
            "sort_type=sort_default",
            null
        )
        launch {
            val result = baseRepository.searchShopForMall(SearchFilterParam(data, page, pageSize))
            result.onSuccess {
                shopsListData.value = DataConvert.shopSearchResultConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }


    fun resetDefault(page:Long) {
        // The mode is reset even when shopId is null, in which case no search is sent.
        currentSortingMethod.value = 0
        shopId?.let { searchProductForMall(it, "sort_type=sort_default", page) }
    }

    /**
     * page：现在在第几页
     */
    fun changePriceIcon(page: Long){
        // The mode before the toggle is saved so that changePrice can later rebuild the same
        // order. From mode 0 or 1 the order becomes ascending and is recorded as 2. From mode 2 it
        // becomes descending and is recorded as 1. A null mode matches no branch and changes
        // nothing.
        currentSortingTemp.value = currentSortingMethod.value
        when (currentSortingMethod.value) {
            0 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_asc", page) }
                currentSortingMethod.value = 2
            }
            1 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_asc", page) }
                currentSortingMethod.value = 2
            }
            2 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_desc", page) }
                currentSortingMethod.value = 1
            }
        }
    }

    fun changePrice(page:Long){
        // The order is derived from the pre-toggle mode. For example, after a toggle from 0 to 2
        // the saved value is 0, so ascending is requested again, matching mode 2. After a toggle
        // from 2 to 1 the saved value is 2, so descending is requested, matching mode 1. A null
        // saved value sends no request.
        when (currentSortingTemp.value) {
            0 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_asc", page) }
            }
            1 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_asc", page) }
            }
            2 -> {
                shopId?.let { searchProductForMall(it, "sort_type=sort_dredisprice_desc", page) }
            }
        }
    }

    /**
     * 根据vendorId 获取店铺信息
     */
    private fun getShopInfoByVenderId() {
        launch {
            // Uses the stored vendorID, so loadData must set it before this call.
            val result = baseRepository.getShopInfo(VenderIdParam(vendorID))
            result.onSuccess {
                shopInfo.value = DataConvert.shopInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 根据vendorId 获取公司信息
     */
    fun getCompanyInfoByVenderId() {
        launch {
            val result = baseRepository.getCompanyInfo(VenderIdParam(vendorID))
            result.onSuccess {
                companyInfo.value = DataConvert.companyInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     *  获取im链接
     */
    fun queryChatHttpLink() {
        launch {
            // The account must be non-null, because the !! operator throws otherwise.
            val account = LoginProvider.getInstance(BaseApplication.instance).account
            // The vendor id is sent as text, built with Kotlin's toString on the stored value.
            var qLink = QueryChatHttpQLink(account!!, vendorID.toString())
            val result = baseRepository.queryChatHttpLink(qLink)
            result.onSuccess {
                chatLink.value = it
            }.onError {
                errorMsg.value = it
            }
        }

    }
}
