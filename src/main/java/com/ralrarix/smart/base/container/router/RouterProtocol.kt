/*
 * Holds the URI scheme and host constants, both compile-time strings.
 */
package com.ralrarix.smart.base.container.router

object RouterProtocol {
    const val SCHEME = "smart"
    const val HOST = "app.native"

}
