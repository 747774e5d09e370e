/*
 * Builds ScanBuyViewModel over the given scan repository for any requested class, through a cast
 * that checks nothing.
 */
package com.ralrarix.smart.scan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.scan.repository.ScanRepository

class ScanBuyViewModelFactory(private val repository: ScanRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScanBuyViewModel(repository) as T
    }
}
