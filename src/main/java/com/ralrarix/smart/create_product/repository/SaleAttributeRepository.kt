/*
 * Repository for the sale attribute screen. Each call runs through safeApiCall and executeResponse
 * of BaseRepository over the injected CreateProductApi.
 */
package com.ralrarix.smart.create_product.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.create_product.api.CreateProductApi
import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.CategorySaleAttributeResult
import com.ralrarix.smart.create_product.data.SaveSaleAttributeParam

class SaleAttributeRepository(private val api: CreateProductApi) : BaseRepository() {

    suspend fun getCategorySaleAttr(param: CategoryIdParam): Result<ArrayList<CategorySaleAttributeResult>?> = safeApiCall {
        executeResponse(api.getCategorySaleAttr(param))
    }

    /**
     * The save answers with a nullable Long rather than the Boolean the product saves in
     * CreateProductRepository return.
     */
    suspend fun saveCategorySaleAttribute(param: SaveSaleAttributeParam): Result<Long?> = safeApiCall {
        executeResponse(api.saveCategorySaleAttribute(param))
    }
}
