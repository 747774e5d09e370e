package com.ralrarix.smart.buyer.setting.viewmodel

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.account.AccountRepository

/**
 * 个人信息
 */
class PersonalViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {
}
