/*
 * Holds title position and font colour, size and weight as nullable strings.
 */
package jd.cdyjy.market.cms.entity

data class JumpTextAttr(
    val titlePosition: String?,
    val fontColor: String?,
    val fontSize: String?,
    val fontWeight: String?
)
