/*
 * Version record carried in checkVersion's response; every field but encodeStr is declared
 * non-null, and DataConvert copies seven of them.
 */
package com.ralrarix.smart.upgrade.data

data class VersionResult(
    val updateType: Int,
    val updateDesc: String,
    val updateUrl: String,
    val currentVersionValue: Int,
    val currentVersionName: String,
    val appPackageId: String,
    val del: Int,
    val updateTime: Long,
    val clientType: String,
    val isShelves: String,
    val encodeStr: String?
)
