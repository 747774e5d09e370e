package com.ralrarix.smart.search.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.search.api.SearchApi
import com.ralrarix.smart.search.repository.SearchRepository

/**
 * Factories of the search screens' view models, over the shared repository of the color gateway.
 */
object SearchViewModelFactories {

    private fun repository(): SearchRepository =
        SearchRepository.getInstance(HttpClient.instance.createColorService(SearchApi::class.java))

    fun searchFactory(): SearchViewModelFactory = SearchViewModelFactory(repository())

    fun searchResultFactory(): SearchResultModelModelFactory = SearchResultModelModelFactory(repository())
}
