/*
 * Lets the view model classify one page response and merge it into the current list.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.parser

interface PageResultParser<T> {
    fun mergePage(result: T, currentList: List<Any>?, refresh: Boolean): List<Any>
    fun isFailure(result: T): Boolean
    fun isEmptyResult(result: T): Boolean
    fun isLastPage(result: T): Boolean
}
