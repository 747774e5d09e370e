package com.ralrarix.smart.create_product.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.create_product.data.AddProductParam
import com.ralrarix.smart.create_product.data.AddressBeanResult
import com.ralrarix.smart.create_product.data.AddressParam
import com.ralrarix.smart.create_product.data.AvailableStockParam
import com.ralrarix.smart.create_product.data.AvailableStockResult
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItemResult
import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.CategoryListItemResult
import com.ralrarix.smart.create_product.data.CategoryListParam
import com.ralrarix.smart.create_product.data.CategorySaleAttributeResult
import com.ralrarix.smart.create_product.data.ProductDetailParam
import com.ralrarix.smart.create_product.data.ProductImageRedLineDetectParam
import com.ralrarix.smart.create_product.data.SaveSaleAttributeParam
import com.ralrarix.smart.create_product.data.VenderAddressResult
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of product publishing (the seller's goods). */
interface CreateProductApi {

    /** The categories of one level under a parent (level 1: parent 0). */
    @POST("/sznp_seller_queryCategoryList")
    suspend fun getCategoryList(@Body param: CategoryListParam): BaseResponse<ArrayList<CategoryListItemResult>>

    /** The group attributes (category properties) of a third-level category. */
    @POST("/sznp_seller_queryCategoryGroupAttribute")
    suspend fun getCategoryGroupAttributes(@Body param: CategoryIdParam): BaseResponse<ArrayList<CategoryGroupAttributeItemResult>>

    /** The sale attributes (specs) of a category with their values. */
    @POST("/sznp_seller_queryCategorySaleAttribute")
    suspend fun getCategorySaleAttr(@Body param: CategoryIdParam): BaseResponse<ArrayList<CategorySaleAttributeResult>>

    /** Adds a value to a sale attribute of a category; answers the new value's id. */
    @POST("/sznp_seller_saveCategorySaleAttribute")
    suspend fun saveCategorySaleAttribute(@Body param: SaveSaleAttributeParam): BaseResponse<Long>

    /** The units a product may be sold in. */
    @POST("/sznp_seller_queryUnitList")
    suspend fun getUnitList(): BaseResponse<ArrayList<String>>

    /** The regions under a parent code (origin picker, level by level). */
    @POST("/sznp_getNationByParentCode")
    suspend fun getNationByParentCode(@Body param: AddressParam): BaseResponse<ArrayList<AddressBeanResult>>

    /** All countries (the foreign origin picker). */
    @POST("/sznp_getAllCountryDistrict")
    suspend fun getAllCountryDistrict(): BaseResponse<ArrayList<AddressBeanResult>>

    /** The seller's store addresses (the first one is where goods ship from). */
    @POST("/sznp_listVenderAddress")
    suspend fun listVenderAddress(): BaseResponse<ArrayList<VenderAddressResult>>

    /** The red-line check of an uploaded product image. */
    @POST("/sznp_imageRedLineDetect")
    suspend fun imageRedLineDetect(@Body param: ProductImageRedLineDetectParam): BaseResponse<Any>

    /** Stock of SKUs, by sku id. */
    @POST("/sznp_seller_queryAvailableStock")
    suspend fun getAvailableStock(@Body param: AvailableStockParam): BaseResponse<Map<String, AvailableStockResult>>

    /** Publishes a new product (or the edited one, when it has a product id). */
    @POST("/sznp_seller_addProduct")
    suspend fun addProduct(@Body param: AddProductParam): BaseResponse<Boolean>

    /** Keeps the product as a draft. */
    @POST("/sznp_seller_saveProduct")
    suspend fun saveProduct(@Body param: AddProductParam): BaseResponse<Boolean>

    /** A product as it was published. */
    @POST("/sznp_seller_queryProductDetail")
    suspend fun getProductDetail(@Body param: ProductDetailParam): BaseResponse<AddProductParam>
}
