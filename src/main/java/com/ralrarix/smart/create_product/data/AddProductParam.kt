package com.ralrarix.smart.create_product.data

import java.util.ArrayList

//添加/修改商品
data class AddProductParam(
    val images: ArrayList<ProductImageParam>,
    val deleteImages: ArrayList<ProductImageParam>?,
    val product: ProductBasicParam,
    val skus: ArrayList<ProductSkuParam>,
)
