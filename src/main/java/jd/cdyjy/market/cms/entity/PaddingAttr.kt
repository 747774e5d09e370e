/*
 * Holds left, right, top and bottom padding as unconverted nullable strings.
 */
package jd.cdyjy.market.cms.entity

data class PaddingAttr(
    val paddingLeft: String?,
    val paddingRight: String?,
    val paddingTop: String?,
    val paddingBottom: String?
)
