/*
 * Always returns a LicenseInfoViewModel built with the given repository, whatever class is
 * requested, through an unchecked cast to T.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.shop.repository.ShopRepository

class LicenseInfoViewModelFactory(private val repository: ShopRepository) :
  ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel> create(modelClass: Class<T>) = LicenseInfoViewModel(repository) as T
}
