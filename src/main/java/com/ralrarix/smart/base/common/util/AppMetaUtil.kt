/*
 * Reads one application-level manifest meta-data entry by key and hands it back as text or as a
 * flag. Each public getter goes through readMetaData, which gives null when anything is missing or
 * fails.
 */
package com.ralrarix.smart.base.common.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the <meta-data> entries of the manifest's <application>. A missing entry gives "" (or
 * false); numbers and booleans that the manifest parser typed are handed back as text.
 */
object AppMetaUtil {

    /**
     * Null comes back for a null context, a failed package lookup or an absent key.
     */
    private fun readMetaData(context: Context?, key: String): Any? {
        if (context == null) return null
        return try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // metaData is null when the application declares no meta-data at all.
            info.metaData?.get(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getMetaValue(context: Context?, key: String): String {
        // A typed value is turned into text, for example an integer 42 becomes "42".
        return readMetaData(context, key)?.toString() ?: ""
    }

    @JvmStatic
    fun getMetaData(context: Context?, key: String): String = getMetaValue(context, key)

    @JvmStatic
    fun getMetaString(context: Context?, key: String): String = getMetaValue(context, key)

    @JvmStatic
    fun getMetaDataInApplication(context: Context?, key: String): String = getMetaValue(context, key)

    @JvmStatic
    fun getMetaBoolean(context: Context?, key: String): Boolean {
        // A real Boolean is returned as it is. Text counts only when it reads "true", so " TRUE "
        // gives true, while an integer 1 gives "1" and therefore false.
        return when (val value = readMetaData(context, key)) {
            is Boolean -> value
            null -> false
            else -> value.toString().trim().equals("true", ignoreCase = true)
        }
    }

    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = getMetaBoolean(context, key)
}
