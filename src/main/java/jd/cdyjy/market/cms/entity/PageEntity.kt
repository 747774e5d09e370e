/*
 * Page with id, name, style map and floors, with the JSON key pageFloor filling pageFloors.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName

data class PageEntity (
    val pageId: Long = -1,
    val pageName: String?,
    val pageStyle: Map<String, Any>?,
    @SerializedName("pageFloor") val pageFloors: List<FloorEntity>?
)
