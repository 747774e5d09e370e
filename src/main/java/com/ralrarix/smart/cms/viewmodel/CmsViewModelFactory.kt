package com.ralrarix.smart.cms.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.cms.data2.CmsRepository

/** Builds the CMS view model over the given repository, whatever class is asked for. */
class CmsViewModelFactory(private val repository: CmsRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CmsViewModel(repository) as T
    }
}
