/*
 * Loads a category's sale attributes and saves new attribute values through the repository, each
 * inside launch, and exposes the results as LiveData. Both requests write their failures to the
 * same inherited errorMsg field.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.create_product.repository.SaleAttributeRepository
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.DataConvert
import com.ralrarix.smart.create_product.data.SaveAttributeSuccessBean
import com.ralrarix.smart.create_product.data.SaveSaleAttributeParam

import java.util.ArrayList

class SaleAttributeViewModel(repository: SaleAttributeRepository) :
    BaseViewModel<SaleAttributeRepository>(repository) {
    /**
     * This is replaced whole on each successful load with DataConvert's conversion of the
     * response.
     */
    val allSaleAttributes: MutableLiveData<ArrayList<AttributeBean>> = MutableLiveData()
    /**
     * The type is nullable, but this class only ever sets it to a non-null bean.
     */
    val saveAttributeSuccess = MutableLiveData<SaveAttributeSuccessBean?>()

    fun getCategorySaleAtt(catId: Long) {
        launch {
            val response = baseRepository.getCategorySaleAttr(CategoryIdParam(catId))
            response.onSuccess {
                allSaleAttributes.value = DataConvert.categorySaleAttributeListConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    fun saveCategorySaleAttribute(param: SaveSaleAttributeParam) {
        launch {
            val response = baseRepository.saveCategorySaleAttribute(param)
            response.onSuccess {
                // A null result leaves saveAttributeSuccess untouched. Otherwise the result, as a
                // string, is paired with the submitted value and orderSort.
                if (it != null) {
                    saveAttributeSuccess.value = SaveAttributeSuccessBean(
                        param.orderSort,
                        AttributeItemBean(it.toString(), param.saleAttValue)
                    )
                }
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
