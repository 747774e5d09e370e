/*
 * Groups a named, identified card with its list of image upload slots.
 */
package com.ralrarix.smart.create_product.data

data class UploadImageCardBean(
    val id:String,
    val name:String,
    val images:ArrayList<UploadImageBean>
)
