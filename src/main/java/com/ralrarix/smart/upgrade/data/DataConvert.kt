/*
 * Maps a server VersionResult onto ApkInfo; a null input yields null.
 */
package com.ralrarix.smart.upgrade.data

object DataConvert {

    fun versionUpdateConvert(result: VersionResult?): ApkInfo? {
        result?.let {
            // Arguments are positional: updateUrl fills downloadUrl and encodeStr fills md5.
            return ApkInfo(it.currentVersionName, it.currentVersionValue, it.updateType, it.updateDesc,it.updateUrl,
                it.isShelves,it.encodeStr
            )
        }
        return null
    }
}
