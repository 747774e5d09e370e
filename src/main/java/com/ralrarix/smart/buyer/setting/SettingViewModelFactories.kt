/*
 * Central builder for the setting screens' ViewModel factories. Each public method creates a
 * SettingApi through HttpClient, turns it into a repository and passes that repository to one
 * factory. Eight factories take an AccountRepository, and the two store address factories take an
 * AddressRepository.
 */
package com.ralrarix.smart.buyer.setting

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.account.AddressRepository
import com.ralrarix.smart.buyer.setting.api.SettingApi

object SettingViewModelFactories {

    private fun createSettingService(): SettingApi = HttpClient.getInstance().createColorService(SettingApi::class.java)

    /**
     * A new SettingApi is created on every call and passed to AccountRepository.getOrCreate.
     * Whether factories end up sharing a repository depends on what getOrCreate returns.
     */
    private fun createSettingRepository(): AccountRepository = AccountRepository.getOrCreate(createSettingService())

    /**
     * The two store address factories go through AddressRepository.obtain instead, so they work
     * with a different repository type from the account factories.
     */
    private fun createStoreAddressRepository(): AddressRepository = AddressRepository.obtain(createSettingService())

    fun createSettingViewModelFactory() = SettingViewModelFactory(createSettingRepository())

    fun createNotificationSettingViewModelFactory() = NotificationSettingViewModelFactory(createSettingRepository())

    fun createPersonalViewModelFactory() = PersonalViewModelFactory(createSettingRepository())

    fun createChangeNickViewModelFactory() = ChangeNickViewModelFactory(createSettingRepository())

    fun createChangePhoneNumModelFactory() = ChangePhoneNumModelFactory(createSettingRepository())

    fun createChangePasswordModelFactory() = ChangePasswordModelFactory(createSettingRepository())

    fun createStoreAddressListViewModelFactory() = StoreAddressListViewModelFactory(createStoreAddressRepository())

    fun createStoreEditAddressViewModelFactory() = StoreEditAddressViewModelFactory(createStoreAddressRepository())

    fun createPrivateSettingViewModelFactory() = PrivateSettingViewModelFactory(createSettingRepository())

    fun createIndividuatePushViewModelFactory() = IndividuatePushViewModelFactory(createSettingRepository())
}
