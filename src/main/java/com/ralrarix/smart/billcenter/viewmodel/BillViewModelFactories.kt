/*
 * Three factories, each handing one repository to a fixed ViewModel type; ViewModelProvider calls
 * create only when its store has no instance for the key.
 */
package com.ralrarix.smart.billcenter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.billcenter.repository.BillRepository
import com.ralrarix.smart.billcenter.repository.BillPayRepository
import com.ralrarix.smart.billcenter.repository.FileRepository

/** Builds BillCenterViewModel on the given repository. */
class BillCenterViewModelFactory(private val repository: BillRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BillCenterViewModel(repository) as T
}

/** Builds BillPayViewModel on the given repository. */
class BillPayViewModelFactory(private val repository: BillPayRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BillPayViewModel(repository) as T
}

/** Builds BillLocalFileListViewModel on the given repository. */
class BillLocalListViewModelFactory(private val repository: FileRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BillLocalFileListViewModel(repository) as T
}
