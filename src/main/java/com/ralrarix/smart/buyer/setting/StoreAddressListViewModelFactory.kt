/*
 * Supplies ViewModelProvider with StoreAddressListViewModel instances backed by the
 * AddressRepository passed in.
 */
package com.ralrarix.smart.buyer.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.setting.account.AddressRepository
import com.ralrarix.smart.buyer.setting.viewmodel.StoreAddressListViewModel

class StoreAddressListViewModelFactory constructor(
    private val repository: AddressRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked and the result is cast unchecked to T, so request only
     * StoreAddressListViewModel from this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return StoreAddressListViewModel(repository) as T
    }
}
