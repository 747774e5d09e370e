/*
 * Holds the state of a search results screen and runs goods and shop searches against
 * SearchRepository. searchGoods and searchShop each wrap their arguments, the market id from
 * LoginProvider and the fixed pageSize in a SearchFilterParam. They call the repository inside
 * launch, convert the reply with DataConvert and post it to goodsListData or shopsListData, or
 * post the error text to errorMsg. loadThreeLevelCategory reads goodsListData, so it finds
 * categories only after a goods search has posted a result. Apart from productCategoryListData,
 * the LiveData fields declared here are not written by this class.
 */
package com.ralrarix.smart.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.search.data.Data
import com.ralrarix.smart.search.data.DataConvert
import com.ralrarix.smart.search.data.GoodsListBean
import com.ralrarix.smart.search.data.ProductCategoryDataItemBean
import com.ralrarix.smart.search.data.SearchFilterParam
import com.ralrarix.smart.search.data.ShopsListBean
import com.ralrarix.smart.search.repository.SearchRepository

class SearchResultModel(repository: SearchRepository) : BaseViewModel<SearchRepository>(repository) {

    val searchInputBoxStyle: MutableLiveData<Boolean> = MutableLiveData()
    var inStockSelectedStatus: MutableLiveData<Boolean> = MutableLiveData()
    val productCategoryListData: MutableLiveData<ArrayList<ProductCategoryDataItemBean>> =
        MutableLiveData()
    val isSearchPage: MutableLiveData<Boolean> = MutableLiveData()

    //当前被选中的二级分类
    val currentTwoLevelCategory: MutableLiveData<Int> = MutableLiveData()

    var searchType: MutableLiveData<String> = MutableLiveData()
    var emptyViewHint: MutableLiveData<String> = MutableLiveData()


    val goodsListData: MutableLiveData<GoodsListBean> = MutableLiveData()
    val shopsListData: MutableLiveData<ShopsListBean> = MutableLiveData()

    /**
     * Every request from this class asks for 30 items per page, while the page number comes
     * unchanged from the caller.
     */
    val pageSize: Long = 30

    fun searchGoods(
        searchContent: String?,
        filterParam: String?,
        cidList: ArrayList<Long>?,
        page: Long
    ) {
        searchProductForMall(searchContent, filterParam, cidList, page, pageSize)
    }

    fun searchShop(
        keyword: String?,
        filterParam: String?,
        page: Long
    ) {
        searchShopForMall(keyword, filterParam, page, pageSize)
    }

    /**
     * 搜索店铺
     */
    private fun searchShopForMall(
        keyword: String?,
        filterParam: String?,
        page: Long,
        pageSize: Long
    ) {
        launch {
            // Data gets four arguments here and five in searchProductForMall, which adds cidList;
            // the second argument is null in both.
            val param = SearchFilterParam(
                Data(
                    LoginProvider.getInstance(BaseApplication.instance).marketId,
                    null,
                    filterParam,
                    keyword
                ), page, pageSize
            )
            baseRepository.searchShop(param)
                .onSuccess {
                    val goodsListBean = DataConvert.shopSearchResultConvert(it)
                    // Each successful reply replaces the previous value rather than being appended
                    // to it.
                    shopsListData.value = goodsListBean
                }
                .onError { errorMsg.value = it }
        }
    }

    /**
     * 百货商城的搜索
     */
    private fun searchProductForMall(
        keyword: String?,
        filterParam: String?,
        cidList: ArrayList<Long>?,
        page: Long,
        pageSize: Long
    ) {
        launch {
            val param = SearchFilterParam(
                Data(
                    LoginProvider.getInstance(BaseApplication.instance).marketId,
                    null,
                    filterParam,
                    keyword,
                    cidList
                ), page, pageSize
            )
            baseRepository.searchProduct(param)
                .onSuccess {
                    val goodsListBean = DataConvert.goodsSearchResultConvert(it)
                    goodsListData.value = goodsListBean
                }
                .onError { errorMsg.value = it }
        }
    }

    /**
     * Builds categories from the threeCidNameList of only the first goods item in the current
     * result. Each entry becomes a ProductCategoryDataItemBean with its cid, false and its cname.
     * If there is no result or it has no items, an empty list is published and returned.
     */
    fun loadThreeLevelCategory(): ArrayList<ProductCategoryDataItemBean> {
        val productCategoryDataItemBeans = ArrayList<ProductCategoryDataItemBean>()
        productCategoryDataItemBeans.clear()
        if (goodsListData.value != null && !goodsListData.value?.goodsDataItemBeanList.isNullOrEmpty()) {
            goodsListData.value?.goodsDataItemBeanList?.get(0)?.threeCidNameList?.forEach {
                productCategoryDataItemBeans.add(
                    ProductCategoryDataItemBean(
                        it.cid,
                        false,
                        it.cname
                    )
                )
            }
        }
        // The old list is emptied in place before being replaced, so any code still holding that
        // list reference sees it become empty.
        productCategoryListData.value?.clear()
        productCategoryListData.value = productCategoryDataItemBeans
        return productCategoryDataItemBeans
    }

    // Joins the category ids with "||"
    fun synthesisCatList(list: ArrayList<Long>): String {
        val stringBuilder = StringBuilder()
        stringBuilder.clear()
        // Example: [3, 7, 9] gives "3||7||9", a single id gives just that id, and an empty list
        // gives an empty string.
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, item ->
                stringBuilder.append(item)
                if (index < list.size - 1) {
                    stringBuilder.append("||")
                }
            }
        }
        return stringBuilder.toString()
    }
}
