/*
 * Pairs an optional floor title with optional jump data.
 */
package jd.cdyjy.market.cms.entity

data class Data(
    val title: String?,
    val jumpData: JumpData?
)
