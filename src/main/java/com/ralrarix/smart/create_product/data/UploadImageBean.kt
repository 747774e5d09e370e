/*
 * Tracks one image slot: local path, uploaded url, progress and failure state.
 */
package com.ralrarix.smart.create_product.data

data class UploadImageBean(
    val type: Int,
    // uploadNumberTag 上传序号标识
    var uploadNumberTag: String,
    var path: String? = null,
    var url: String? = null
) {
    // 是否正在展示progress
    var showProgress: Boolean = false

    // 图片上传是否失败
    var error: Boolean? = null

    /**
     * True if path or url is non-empty; null and empty count as unset.
     */
    fun hasSetImage(): Boolean {
        if (path.isNullOrEmpty() && url.isNullOrEmpty())
            return false
        return true
    }

}
