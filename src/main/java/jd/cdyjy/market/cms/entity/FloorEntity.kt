/*
 * Describes one floor: id, name, style, position type, data and its widget list.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName

data class FloorEntity(
    val id: Long,
    val name: String?,
    val style: FloorStyle?,
    val positionType: Int = 0,
    val data: Data?,
    @SerializedName("floorModule") val widgets: List<WidgetEntity>?
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    internal var key: String? = null
}
