/*
 * Holds one column's layout settings; the JSON key width fills widthPer.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName

data class ColInfo(
    @SerializedName("width") val widthPer: String?,
    val paddingLeft: String?,
    val paddingRight: String?,
    val paddingTop: String?,
    val paddingBottom: String?
)
