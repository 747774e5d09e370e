package com.ralrarix.smart.create_product.ui.fragment

import com.ralrarix.smart.create_product.data.UploadImageBean

// Matches images that still carry an upload number tag
internal object UploadTagFilter:(UploadImageBean)->Boolean{
    /**
     * True means refreshAdapter removes the image; an empty tag keeps it.
     */
    override fun invoke(item: UploadImageBean): Boolean {
        return item.uploadNumberTag.isNotEmpty()
    }
}
