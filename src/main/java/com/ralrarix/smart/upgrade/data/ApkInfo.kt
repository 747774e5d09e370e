/*
 * Nullable upgrade details built by DataConvert from a server VersionResult.
 */
package com.ralrarix.smart.upgrade.data

data class ApkInfo(
    val versionName: String?,
    val versionCode: Int?,
    val updateType: Int?,
    val updateDesc: String?,
    val downloadUrl: String?,
    val isShelves: String?,
    val md5: String?
)
