/*
 * Serializable, mutable holder for a version code, a version name and a build type.
 */
package com.ralrarix.smart.webview.model

import java.io.Serializable

data class AppInfo(
    var versionCode: Int,
    var appVersion: String,
    var buildType: String
): Serializable
