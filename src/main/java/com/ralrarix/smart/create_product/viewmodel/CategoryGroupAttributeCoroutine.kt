/*
 * Requests one category's group attributes, then converts them into groupAttributeList or posts
 * failures to errorMsg, without applying any saved values.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.DataConvert

internal class CategoryGroupAttributeCoroutine(
    private val model: CreateProductViewModel,
    private val catId: Long?
) {
    suspend fun run() {
        // A null catId throws NullPointerException before any request is sent.
        val param = CategoryIdParam(catId!!)
        model.baseRepository.getCategoryGroupAttributes(param).onSuccess {
            model.groupAttributeList.value =
                DataConvert.categoryGroupAttributeListConvert(it)
        }.onError {
            model.errorMsg.value = it
        }
    }
}
