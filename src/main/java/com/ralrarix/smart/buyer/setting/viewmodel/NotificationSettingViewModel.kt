/*
 * Holds whether the app may post notifications. The value stays unset until initData runs and does
 * not follow later system changes unless initData is called again.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.account.AccountRepository

class NotificationSettingViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {

    // 通知授权状态
    val notificationPermission = MutableLiveData<Boolean>()


    fun initData() {
        notificationPermission.value = AppInfoHelper.isNotificationEnabled(BaseApplication.instance)
    }

}
