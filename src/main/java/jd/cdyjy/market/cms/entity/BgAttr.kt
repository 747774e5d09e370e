/*
 * Holds a background's fill, image and color as nullable raw strings.
 */
package jd.cdyjy.market.cms.entity

data class BgAttr(
    val backgroundFill: String?,
    val backgroundImage: String?,
    val backgroundColor: String?
)
