/*
 * Builds HomeViewModel instances for a ViewModelProvider and passes in a single HomeRepository.
 * provideFactory connects that repository to HomeApi, created through the color service of the
 * shared HttpClient.
 */
package com.ralrarix.smart.buyer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.home.api.HomeApi
import com.ralrarix.smart.buyer.home.repository.HomeRepository

class HomeViewModelFactory(
    private val repository: HomeRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a HomeViewModel over the same repository, cast to
        // the requested type.
        return HomeViewModel(repository) as T
    }

    companion object {
        /** A factory over the shared repository of the color gateway. */
        fun provideFactory() = HomeViewModelFactory(
            HomeRepository.getInstance(HttpClient.instance.createColorService(HomeApi::class.java))
        )
    }
}
