/*
 * Body sent to checkVersion, naming the package whose version is checked.
 */
package com.ralrarix.smart.upgrade.data

data class ConfigQueryParam(
    val appPackageId: String
)
