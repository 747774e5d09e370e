/*
 * Supplies SearchResultModel instances to ViewModelProvider, handing each one the repository given
 * to this factory.
 */
package com.ralrarix.smart.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.search.repository.SearchRepository

class SearchResultModelModelFactory(private val repository: SearchRepository) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a new SearchResultModel whatever modelClass asks for; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchResultModel(repository) as T
    }
}
