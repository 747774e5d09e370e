/*
 * Supplies an empty string as default text through a getter.
 */
package com.ralrarix.smart.adapter.dataprovider

object DefaultText {
    val emptyText get() = ""
}
