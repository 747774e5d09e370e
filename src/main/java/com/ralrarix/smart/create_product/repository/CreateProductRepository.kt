/*
 * Repository for the product creation screens, built over CreateProductApi. Each suspend function
 * makes one API call, hands its response to executeResponse and runs that inside safeApiCall, both
 * from BaseRepository, so callers get a Result instead of the raw response. The functions share no
 * state other than the api passed in, so they need no particular call order.
 */
package com.ralrarix.smart.create_product.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.create_product.api.CreateProductApi
import com.ralrarix.smart.create_product.data.AddProductParam
import com.ralrarix.smart.create_product.data.AddressBeanResult
import com.ralrarix.smart.create_product.data.AddressParam
import com.ralrarix.smart.create_product.data.AvailableStockParam
import com.ralrarix.smart.create_product.data.AvailableStockResult
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItemResult
import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.CategoryListItemResult
import com.ralrarix.smart.create_product.data.CategoryListParam
import com.ralrarix.smart.create_product.data.ProductDetailParam
import com.ralrarix.smart.create_product.data.ProductImageRedLineDetectParam
import com.ralrarix.smart.create_product.data.VenderAddressResult

class CreateProductRepository(private val api: CreateProductApi) : BaseRepository() {

    suspend fun getCategoryList(param: CategoryListParam): Result<ArrayList<CategoryListItemResult>?> = safeApiCall {
        executeResponse(api.getCategoryList(param))
    }

    suspend fun getCategoryGroupAttributes(param: CategoryIdParam): Result<ArrayList<CategoryGroupAttributeItemResult>> = safeApiCall {
        executeResponse(api.getCategoryGroupAttributes(param))
    }

    /** The units of sale. */
    suspend fun initData(): Result<ArrayList<String>> = safeApiCall {
        // Fetches through getUnitList. Its list is typed non-null, unlike the category and address
        // lists.
        executeResponse(api.getUnitList())
    }

    /**
     * Asks for the entries under the parent code carried in param. getAddressList instead fetches
     * the whole district list in one call.
     */
    suspend fun getAddresses(param: AddressParam): Result<ArrayList<AddressBeanResult>?> = safeApiCall {
        executeResponse(api.getNationByParentCode(param))
    }

    suspend fun getAddressList(): Result<ArrayList<AddressBeanResult>?> = safeApiCall {
        executeResponse(api.getAllCountryDistrict())
    }

    suspend fun getVenderAddress(): Result<ArrayList<VenderAddressResult>?> = safeApiCall {
        executeResponse(api.listVenderAddress())
    }

    /**
     * The payload is typed Any?, so no field of the response body is known at this level.
     */
    suspend fun detectRedLine(param: ProductImageRedLineDetectParam): Result<Any?> = safeApiCall {
        executeResponse(api.imageRedLineDetect(param))
    }

    suspend fun getAvailableStock(param: AvailableStockParam): Result<Map<String, AvailableStockResult>?> = safeApiCall {
        executeResponse(api.getAvailableStock(param))
    }

    /**
     * addProduct and saveProduct send the same AddProductParam and both answer with a Boolean;
     * they differ only in the endpoint they call.
     */
    suspend fun addProduct(param: AddProductParam): Result<Boolean> = safeApiCall {
        executeResponse(api.addProduct(param))
    }

    suspend fun saveProduct(param: AddProductParam): Result<Boolean> = safeApiCall {
        executeResponse(api.saveProduct(param))
    }

    /**
     * The detail comes back as an AddProductParam, the type addProduct and saveProduct send, so a
     * loaded product can be passed back to them.
     */
    suspend fun getProductDetail(param: ProductDetailParam): Result<AddProductParam?> = safeApiCall {
        executeResponse(api.getProductDetail(param))
    }
}
