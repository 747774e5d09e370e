package com.ralrarix.smart.category.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.category.api.CategoryApi
import com.ralrarix.smart.category.repository.CategoryRepository

/**
 * Factories of the category page's view models, over the shared repository of the color gateway.
 */
object CategoryViewModelFactories {

    private fun repository(): CategoryRepository =
        CategoryRepository.getInstance(HttpClient.instance.createColorService(CategoryApi::class.java))

    fun provide(): CategoryViewModelFactory = CategoryViewModelFactory(repository())

    fun provideCategoryRightViewModelFactory(): CategoryRightViewModelFactory =
        CategoryRightViewModelFactory(repository())
}
