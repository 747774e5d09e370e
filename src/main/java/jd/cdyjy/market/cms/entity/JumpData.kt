/*
 * Bundles a nullable title, jump type, parameter map and jumpDev string.
 */
package jd.cdyjy.market.cms.entity

data class JumpData(
    val title: String?,
    val jumpType: String?,
    val params: Map<String, Any>?,
    val jumpDev: String?
)
