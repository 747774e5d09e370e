/*
 * Holds one key and an optional value for a URL query parameter. Equality and hashing use both
 * fields, so pairs with equal keys and values match in sets and maps.
 */
package com.ralrarix.smart.adapter.dataprovider

class WebParam(val key: String, val value: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebParam) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebParams(key=$key, value=$value)"
    }

}
