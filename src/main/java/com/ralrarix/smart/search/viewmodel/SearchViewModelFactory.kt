/*
 * Supplies SearchViewModel instances to ViewModelProvider, each built on the repository given to
 * this factory.
 */
package com.ralrarix.smart.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.search.repository.SearchRepository

class SearchViewModelFactory(private val repository: SearchRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a new SearchViewModel for any requested modelClass, with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(repository) as T
    }
}
