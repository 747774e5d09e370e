package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.CategoryIdParam

/**
 * Success and failure go to handler objects bound to this view model.
 */
internal suspend fun CreateProductViewModel.loadCategoryProps(categoryId: Long, props: ArrayList<*>) {
    baseRepository.getCategoryProps(CategoryIdParam(categoryId))
        .onSuccess(CategoryPropsSuccess(this@loadCategoryProps))
        .onError(CategoryPropsError(this@loadCategoryProps))
}
