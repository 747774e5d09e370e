/*
 * Describes one carousel slide parsed with Gson: an image with its pixel size, a jump target with
 * string parameters, and a name. Each class implements onAfterDeserialize to swap null fields for
 * empty defaults, because reflective parsing can leave these non-null Kotlin properties null when
 * keys are missing. It must run after parsing and before the fields are read.
 */
package com.weltetia.wireless.cms.widget.carousel

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

/**
 * 轮播实体
 */
internal data class CarouselEntity(@SerializedName(value = "imgUrl") var image: Image,
                                   @SerializedName(value = "jump") var jump: Jump,
                                   @SerializedName(value = "name") var name: String)
    : IAfterDeserializeAction {
    override fun onAfterDeserialize() {
        // The fallback image is 1x1, so getItemHeight lays it out square.
        image = image ?: Image("", 1, 1)
        jump = jump ?: Jump("", emptyMap(), "")
        name = name ?: ""
    }

    /**
     * 图片
     */
    internal data class Image(@SerializedName(value = "imgUrl") var url: String,
                              @SerializedName(value = "imgWidth") var width: Int,
                              @SerializedName(value = "imgHeight") var height: Int)
        : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            url = url ?: ""
            // Int fields cannot be null. A missing size stays 0, which getItemHeight treats as
            // square.
            width = width
            height = height
        }

    }

    /**
     * 跳转
     */
    internal data class Jump(@SerializedName(value = "jumpType") var type: String,
                             @SerializedName(value = "params") var params: Map<String, String>,
                             @SerializedName(value = "jumpDev") var jumpDev: String)
        : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            type = type ?: ""
            params = params ?: emptyMap()
            jumpDev = jumpDev ?: ""
        }

    }
}
