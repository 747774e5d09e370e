/*
 * Success callback for InitDataLoader that puts the converted unit strings into the view model's
 * unitDataList.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.DataConvert

/**
 * InitDataLoaderUnitsSuccess converts the unit data response.
 */
internal class InitDataLoaderUnitsSuccess(private val loader: InitDataLoader) : (ArrayList<String>) -> Unit {
    override fun invoke(result: ArrayList<String>) {
        loader.viewModel.unitDataList.value = DataConvert.unitListConvert(result)
    }
}
