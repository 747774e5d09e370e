/*
 * Models the data for a single-image widget as parsed from JSON: an image with its URL and size, a
 * jump target with a type, params and jumpDev, and a name. Each class's onAfterDeserialize
 * replaces null object and string fields with defaults. Readers then get empty strings, an empty
 * map or a 1×1 image instead of null.
 */
package com.weltetia.wireless.cms.widget.image

import com.google.gson.annotations.SerializedName

import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

data class ImageEntity(
    @SerializedName("imgUrl")
    var image: ImageEntity.Image,
    @SerializedName("jump")
    var jump: ImageEntity.Jump,
    @SerializedName("name")
    var name: String
) : IAfterDeserializeAction {
    override fun onAfterDeserialize() {
        // The fallback 1×1 size keeps the width above zero, so the widget can still work out a
        // height from the aspect ratio.
        image = image ?: Image("", 1, 1)
        jump = jump ?: Jump("", mapOf(), "")
        name = name ?: ""
    }

    data class Image(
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

    data class Jump(
        @SerializedName("jumpType")
        var type: String, @SerializedName("params") var params: Map<String, String>, @SerializedName(
            "jumpDev"
        ) var jumpDev: String
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            type = type ?: ""
            params = params ?: emptyMap()
            this.jumpDev = jumpDev ?: ""
        }
    }


}
