/*
 * Describes one navigation entry read with Gson from the keys imgUrl, jump and name: an image, a
 * jump target with its parameters, and a display name. After deserialization, onAfterDeserialize
 * fills missing fields with empty defaults, and EMPTY builds a placeholder flagged isEmpty.
 */
package com.weltetia.wireless.cms.widget.navigation

import com.google.gson.annotations.SerializedName

import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

/**
 * 实体模型
 */
data class NavItemEntity(
    @SerializedName("imgUrl")
    var image: NavImage,
    @SerializedName("jump")
    var jump: NavJump,
    @SerializedName("name")
    var name: String
) : IAfterDeserializeAction {

    //Item是否为空view
    var isEmpty: Boolean = false

    companion object {
        /**
         * This is a getter, so each access builds a new placeholder. NavItemView clears its
         * content when isEmpty is true.
         */
        val EMPTY: NavItemEntity
            get() {
                return NavItemEntity(
                    NavImage("", 1, 1),
                    NavJump("", emptyMap(), ""),
                    ""
                ).apply {
                    isEmpty = true
                }
            }
    }

    data class NavImage(
        @SerializedName("imgUrl")
        var url: String,
        @SerializedName("imgWidth")
        var width: Int,
        @SerializedName("imgHeight")
        var height: Int
    ) : IAfterDeserializeAction {

        override fun onAfterDeserialize() {
            url = url ?: ""
            width = width
            height = height
        }
    }

    data class NavJump(
        @SerializedName("jumpType")
        var type: String,
        @SerializedName("params")
        var params: Map<String, String>,
        @SerializedName("jumpDev")
        var jumpDev: String
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            type = type ?: ""
            params = params ?: emptyMap()
            jumpDev = jumpDev ?: ""
        }
    }

    override fun onAfterDeserialize() {
        // Gson can leave a key that is absent from the JSON as null despite the non-null type.
        // These lines substitute a 1 by 1 image, an empty jump and an empty name.
        image = image ?: NavImage("", 1, 1)
        jump = jump ?: NavJump("", emptyMap(), "")
        name = name ?: ""
    }

}
