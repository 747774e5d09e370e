package com.ralrarix.smart.base.common.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 of files, as lower-case hex.
 */
object Md5Utils {

    @JvmStatic
    fun getFileMd5(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var len = input.read(buffer)
                while (len != -1) {
                    digest.update(buffer, 0, len)
                    len = input.read(buffer)
                }
            }
            digest.digest().joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True when the file's MD5 equals the expected one, ignoring letter case. An empty expected
     * value or an unreadable file gives false.
     */
    @JvmStatic
    fun checkFileMd5(md5: String?, file: File?): Boolean {
        if (md5.isNullOrBlank()) return false
        val fileMd5 = getFileMd5(file) ?: return false
        return fileMd5.equals(md5.trim(), ignoreCase = true)
    }
}
