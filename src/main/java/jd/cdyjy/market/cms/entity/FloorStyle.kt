/*
 * Groups a floor's style blocks, each read from its JSON key through SerializedName.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * Every block is nullable, so a key missing from the JSON leaves it null; colInfoArray holds one
 * ColInfo per column.
 */
data class FloorStyle(
    @SerializedName("floorColInfo") val colInfoArray: List<ColInfo>?,
    @SerializedName("floorMargin") val floorMargin: MarginAttr?,
    @SerializedName("floorRadius") val floorRadius: RadiusAttr?,
    @SerializedName("imgAttr") val imgAttr: BgAttr?,
    @SerializedName("titleAttr") val titleAttr: TextAttr?,
    @SerializedName("subTitleAttr") val subTitleAttr: SubTitleAttr?,
    @SerializedName("jumpAttr") val jumpAttr: JumpTextAttr?,
    @SerializedName("titlePadding") val titlePadding: PaddingAttr?
)
