/*
 * Loads seller onboarding data (bound-account info, market list, shop info and status, the
 * settlement application, shop-opening progress and user type) from the repository and publishes
 * each result into its own LiveData. Every loader starts a coroutine with launch and makes one
 * repository fetch. On success it maps the payload through DataConvert, and on failure it writes
 * the error to errorMsg. Most requests are built from the logged-in user's LoginProvider fields,
 * so their results depend on login state. Each loader writes only its own field and errorMsg, so
 * the loaders can be called in any order.
 */
package com.ralrarix.smart.user_progress.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.user_progress.data.ApplySettledInfoBean
import com.ralrarix.smart.user_progress.data.BindAccountInfoBean
import com.ralrarix.smart.user_progress.data.DataConvert
import com.ralrarix.smart.user_progress.data.MarketBean
import com.ralrarix.smart.user_progress.data.ShopInfoBean
import com.ralrarix.smart.user_progress.data.ShopInfoParam
import com.ralrarix.smart.user_progress.data.ShopProcessBean
import com.ralrarix.smart.user_progress.data.ShopProcessParam
import com.ralrarix.smart.user_progress.repository.UserProgressRepository

class UserProgressViewModel(repository: UserProgressRepository) :
    BaseViewModel<UserProgressRepository>(repository) {
    /**
     * Filled by getShopInfoStatus from fetchShopInfoAlt and converted with the same
     * shopInfoConvert as shopInfoData, so observers of one field are not notified by the other
     * loader.
     */
    val shopInfoStatusData: MutableLiveData<ShopInfoBean> = MutableLiveData()
    val marketList: MutableLiveData<ArrayList<MarketBean>> = MutableLiveData()
    /**
     * Declared nullable because a successful response with no payload posts null here.
     */
    val shopInfoData: MutableLiveData<ShopInfoBean?> = MutableLiveData()
    val applyInfoData: MutableLiveData<ApplySettledInfoBean> = MutableLiveData()
    val shopProcessData: MutableLiveData<ShopProcessBean> = MutableLiveData()
    /**
     * Also written on failure, with the conversion of null.
     */
    val userType: MutableLiveData<Int> = MutableLiveData()
    val accountBindingCheck = MutableLiveData<BindAccountInfoBean>()

    /**
     * Has the same name as the field above. The type argument is passed unchanged to
     * fetchBindAccountInfo.
     */
    fun accountBindingCheck(type: Long) {
        launch {
            val result = baseRepository.fetchBindAccountInfo(type)
            result.onSuccess {
                accountBindingCheck.value = DataConvert.accountBindingCheckCovert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    fun loadMarketList() {
        launch {
            // Buyer-role users get fetchMarkets and all others get fetchMarketsAlt. Both results
            // go through marketListConvert.
            val result = if (LoginProvider.getInstance(BaseApplication.instance)
                    .isBuyerRole
            ) baseRepository.fetchMarkets() else baseRepository.fetchMarketsAlt()
            result.onSuccess {
                marketList.value = DataConvert.marketListConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }


    /**
     * 获取店铺信息和状态
     */
    fun getShopInfoByUserInfo() {
        launch {
            val userInfo = LoginProvider.getInstance(BaseApplication.instance)
            // Built inside the coroutine, so sellerMarketId and pin are read when it runs. The
            // third argument, -1, is the same in all three shop-info loaders.
            val param = ShopInfoParam(
                userInfo.sellerMarketId, userInfo.pin, -1
            )
            val result = baseRepository.fetchShopInfo(param)
            result.onSuccess {
                // A null payload skips shopInfoConvert and posts null.
                shopInfoData.value = it?.let { info -> DataConvert.shopInfoConvert(info) }
            }.onError {
                errorMsg.value = it
            }
        }
    }

    fun getShopInfoStatus() {
        launch {
            val userInfo = LoginProvider.getInstance(BaseApplication.instance)
            val param = ShopInfoParam(
                userInfo.sellerMarketId, userInfo.pin, -1
            )
            val result = baseRepository.fetchShopInfoAlt(param)
            result.onSuccess {
                shopInfoStatusData.value = it?.let { info -> DataConvert.shopInfoConvert(info) }
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /*
     当前登录用户的开店信息表
     */

    fun getApplyInfoByPin() {
        launch {
            val userInfo = LoginProvider.getInstance(BaseApplication.instance)
            val param = ShopInfoParam(
                userInfo.sellerMarketId, userInfo.pin, -1
            )
            val result = baseRepository.fetchApplySettledInfo(param)
            result.onSuccess {
                applyInfoData.value = it?.let { info -> DataConvert.applySettledInfoConvert(info) }
            }.onError {
                errorMsg.value = it
            }
        }
    }


    fun getOpenShopProcess() {
        launch {
            val userInfo = LoginProvider.getInstance(BaseApplication.instance)
            // Unlike the shop-info loaders, this request is keyed by shopId rather than
            // sellerMarketId.
            val param = ShopProcessParam(
                userInfo.shopId, userInfo.pin
            )
            val result = baseRepository.fetchShopProcess(param)
            result.onSuccess {
                shopProcessData.value = it?.let { process -> DataConvert.shopProcessConvert(process) }
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 获取当前登录用户PIN 用户类型
     */
    fun getUserTypeInfoByPin() {
        // The pin is read at call time, before launch, whereas the other loaders read
        // LoginProvider inside the coroutine.
        val userPin = LoginProvider.getInstance(BaseApplication.instance).pin
        launch {
            val result = baseRepository.fetchUserType(userPin)
            result.onSuccess {
                userType.value = DataConvert.userTypeConvert(it)
            }.onError {
                // On error, observers still receive a userType, namely whatever userTypeConvert
                // returns for null, and it is set before errorMsg.
                userType.value = DataConvert.userTypeConvert(null)
                errorMsg.value = it
            }
        }
    }
}
