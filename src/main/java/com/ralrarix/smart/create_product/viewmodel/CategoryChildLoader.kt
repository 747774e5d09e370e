/*
 * Loads a category's children into productAllCategoryList, or the error text into errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.data.CategoryListParam
import com.ralrarix.smart.create_product.data.DataConvert

internal suspend fun CreateProductViewModel.loadCategoryChildren(item: CategoryListItem) {
    // Children are requested one level deeper under the item's id, so an item at level 1 with id 7
    // sends CategoryListParam(2, 7).
    baseRepository.getCategoryList(CategoryListParam(item.level + 1, item.id))
        .onSuccess { result -> productAllCategoryList.value = DataConvert.categoryListConvert(result) }
        .onError { errorMessage -> this@loadCategoryChildren.errorMsg.value = errorMessage }
}
