/*
 * Holds the image size and URL used for layout. Its onAfterDeserialize replaces a null imageAttr
 * with a 1×1 placeholder and a null URL with an empty string.
 */
package com.weltetia.wireless.cms.widget.image

import com.google.gson.annotations.SerializedName

import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

data class ImageStyle(
    @SerializedName("imgAttr")
    var imageAttr: ImageStyle.ImageAttr
) : IAfterDeserializeAction {
    override fun onAfterDeserialize() {
        imageAttr = imageAttr ?: ImageAttr("", 1, 1)
    }

    /**
     * Uses the same fields and JSON keys as ImageEntity.Image.
     */
    data class ImageAttr(
        @SerializedName("imgUrl")
        var url: String, @SerializedName("imgWidth") var width: Int, @SerializedName(
            "imgHeight"
        ) var height: Int
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            url = url ?: ""
            width = width
            height = height
        }
    }
}
