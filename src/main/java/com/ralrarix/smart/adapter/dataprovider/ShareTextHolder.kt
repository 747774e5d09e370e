/*
 * Keeps one mutable string in a single shared object for the whole process.
 */
package com.ralrarix.smart.adapter.dataprovider

object ShareTextHolder {
    /**
     * Starts empty, and each assignment replaces the previous value.
     */
    var text: String = ""
}
