/*
 * Exposes PushSettings.pushLiveData as the personalised recommendation switch, which is the same
 * instance PrivateSettingViewModel exposes.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import com.ralrarix.smart.adapter.dataprovider.PushSettings
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.account.AccountRepository

class IndividuatePushViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {
    //个性化推荐数据源
    val individuatePushSwitch = PushSettings.pushLiveData

}
