/*
 * Wraps a response code, success flag, message and typed payload.
 */
package jd.cdyjy.market.cms.entity

data class DataEntity<out T>(
    val code: Int?,
    val succ: Boolean = false,
    val msg: String?,
    val data: T?
) {
    /**
     * A null code fails this check.
     */
    fun success() = code == 200 && succ
}
