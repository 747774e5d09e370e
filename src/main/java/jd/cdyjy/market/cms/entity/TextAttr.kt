/*
 * Holds raw string text styling: font colour, size and weight.
 */
package jd.cdyjy.market.cms.entity

data class TextAttr(
    val fontColor: String?,
    val fontSize: String?,
    val fontWeight: String?
)
