/*
 * Gson model for a product or ad entry, with nested jump-target and large-image data. Gson can
 * leave null in properties declared non-null. The onAfterDeserialize hooks therefore replace such
 * nulls with empty defaults. Code that reads jump, name or imgUrl can then rely on them not being
 * null.
 */
package com.weltetia.wireless.cms.widget.product

import com.google.gson.annotations.SerializedName

import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

import kotlin.math.roundToInt

data class ProductItemEntity(
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("spuId")
    private var _spuId: String?,
    @SerializedName("imgUrl")
    var imgUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("originalPrice")
    var originPrice: String?,
    @SerializedName("jdPrice")
    var salePrice: String?,
    @SerializedName("jump")
    var jump: ProductJump,

    @SerializedName("saleUnit")
    val saleUnit : String?,
    @SerializedName("bigImgUrl")
    val bigImg: ImgEntity?,
) : IAfterDeserializeAction {

    data class ProductJump(
        @SerializedName("jumpType")
        var type: String,
        @SerializedName("params")
        var params: Map<String, String>,
        @SerializedName("jumpDev")
        var jumpDev: String,
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            // Each property that Gson left null is reset to an empty string or an empty map.
            type = type ?: ""
            params = params ?: mapOf()
            jumpDev = jumpDev ?: ""
        }

    }

    data class ImgEntity(
        @SerializedName("imgUrl")
        val url : String?,

        @SerializedName("imgWidth")
        val imgWidth : String?,

        @SerializedName("imgHeight")
        val imgHeight : String?,
    ){
        fun aspectRatio() : Float?{
            val w = imgWidth?.toFloatOrNull()
            val h = imgHeight?.toFloatOrNull()
            // The result is null unless url is present and both dimensions parse to positive
            // numbers. For example, "750" and "300" give 2.5.
            return if(url != null && w != null && w > 0f && h != null && h > 0f) w / h else null
        }
    }

    fun getSpu(): Int {
        // The id is parsed as a float and rounded, so "12.6" gives 13. A missing or unparsable
        // value gives 0.
        return _spuId?.toFloatOrNull()?.roundToInt() ?: 0
    }

    override fun onAfterDeserialize() {
        imgUrl = imgUrl ?: ""
        name = name ?: ""
        // A missing jump becomes an empty ProductJump, so click tracking can still read its
        // fields.
        jump = jump ?: ProductJump("", mapOf(), "")
    }

}
