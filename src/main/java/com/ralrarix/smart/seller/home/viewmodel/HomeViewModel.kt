/*
 * Loads the seller home screen. One coroutine fetches shop info, then starts three concurrent
 * requests for business data, order counts and notices. Each request converts its result and posts
 * it to its own LiveData for the UI to observe. A shop-info error goes to errorMsg, and a notice
 * error resets the count.
 */
package com.ralrarix.smart.seller.home.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.seller.home.repository.HomeRepository
import com.ralrarix.smart.seller.home.data.BusinessDataItemBean
import com.ralrarix.smart.seller.home.data.NoticeItemBean
import com.ralrarix.smart.seller.home.data.SellerOrderNum
import com.ralrarix.smart.seller.home.data.ShopInfoParam
import com.ralrarix.smart.seller.home.data.convertBusinessData
import com.ralrarix.smart.seller.home.data.convertNoticeData
import com.ralrarix.smart.seller.home.data.convertOrderInfo
import kotlinx.coroutines.async

class HomeViewModel(homeRepository: HomeRepository) : BaseViewModel<HomeRepository>(homeRepository) {
    val businessListData = MutableLiveData<ObservableArrayList<BusinessDataItemBean>>()
    val noticeListData = MutableLiveData<ObservableArrayList<NoticeItemBean>>()
    val orderNumINfo = MutableLiveData<SellerOrderNum>()
    /**
     * Starts at 0, so observers see a count before the notice request finishes.
     */
    val noticeDataNum = MutableLiveData<Int>(0)

    val shopStatus = MutableLiveData<Int>()

    /**
     * Loads the shop info first, then business data, order numbers and notices in parallel.
     */
    fun loadData() {
        launch {
            val provider = LoginProvider.getInstance(BaseApplication.instance)
            // Builds the shop-info request from the logged-in user's marketId and pin, with -1 as
            // the third argument.
            val shopInfoParam = ShopInfoParam(provider.marketId, provider.pin, -1)
            baseRepository.getShopInfo(shopInfoParam).onSuccess {
                shopStatus.value = it?.shopStatus
            }.onError {
                errorMsg.value = it
            }

            // All three async blocks start before any await, so the requests run alongside each
            // other, and only after the shop-info call above returns.
            val businessDataAsync = async {
                baseRepository.getBusinessData().onSuccess {
                    businessListData.postValue(convertBusinessData(it))
                }.onError {
                }

            }
            val orderNumAsnyc = async {
                baseRepository.getOrderNum().onSuccess {
                    orderNumINfo.postValue(convertOrderInfo(it))
                }
            }

            val noticeAsnyc = async {
                baseRepository.getNoticeInfo().onSuccess {
                    val noticeData = convertNoticeData(it)
                    // A null or empty list posts 0, and a list of 3 notices posts 3.
                    if (noticeData != null && noticeData.size>0) {
                        noticeDataNum.postValue(noticeData.size)
                    }else{
                        noticeDataNum.postValue(0)
                    }
                    noticeListData.postValue(noticeData)
                }.onError {
                    noticeDataNum.postValue(0)
                }
            }
            // Awaiting all three keeps the launched coroutine running until every request has
            // finished.
            businessDataAsync.await()
            orderNumAsnyc.await()
            noticeAsnyc.await()


        }
    }
}
