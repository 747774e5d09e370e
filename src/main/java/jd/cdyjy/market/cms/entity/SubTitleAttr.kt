package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * 副标题属性
 */
data class SubTitleAttr(
    /**左边icon对象*/
    @SerializedName("leftIconImage")
    val leftIcon: String?,
    /**左边icon离左边框距离*/
    @SerializedName("leftIconMarginLeft")
    val leftIconMarginLeft: String?,
    /**左边icon离下个元素距离*/
    @SerializedName("leftIconMarginRight")
    val leftIconMarginRight: String?,
    /**左边icon宽*/
    @SerializedName("leftIconWidth")
    val leftIconWidth: String?,
    /**左边icon高*/
    @SerializedName("leftIconHeight")
    val leftIconHeight: String?,
    /**右边icon对象*/
    @SerializedName("rightIconImage")
    val rightIcon: String?,
    /**右边icon离左边框距离*/
    @SerializedName("rightIconMarginLeft")
    val rightIconMarginLeft: String?,
    /**右边icon离右边框距离*/
    @SerializedName("rightIconMarginRight")
    val rightIconMarginRight: String?,
    /**右边icon宽*/
    @SerializedName("rightIconWidth")
    val rightIconWidth: String?,
    /**右边icon高*/
    @SerializedName("rightIconHeight")
    val rightIconHeight: String?
)
