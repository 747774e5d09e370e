/*
 * Fetches a category's grouped attributes, passing the result with props to GroupAttributeSuccess
 * and any error to GroupAttributeError.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.CategoryAttrParam
import com.ralrarix.smart.create_product.data.CategoryIdParam

internal suspend fun CreateProductViewModel.loadCategoryProps(categoryId: Long, props: ArrayList<CategoryAttrParam>?) {
    // A null error message reaches GroupAttributeError as an empty string.
    baseRepository.getCategoryGroupAttributes(CategoryIdParam(categoryId))
        .onSuccess(GroupAttributeSuccess(props, this@loadCategoryProps))
        .onError { GroupAttributeError(this@loadCategoryProps).invoke(it ?: "") }
}
