/*
 * Holds the four per-corner radius values as nullable, unconverted strings.
 */
package jd.cdyjy.market.cms.entity

data class RadiusAttr(
    val topLeftRadius: String?,
    val bottomLeftRadius: String?,
    val topRightRadius: String?,
    val bottomRightRadius: String?
)
