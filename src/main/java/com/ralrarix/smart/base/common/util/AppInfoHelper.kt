/*
 * Reads facts about the running app from the package manager and manifest metadata, checks whether
 * notifications are allowed, and opens settings or calls restartApp. The release flag is read
 * once, when the object is first used. The version code is cached after a successful lookup.
 * Lookups that throw are logged and fall back to an empty name, the last cached code or a default
 * app-name string.
 */
package com.ralrarix.smart.base.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.ralrarix.smart.base.common.R

object AppInfoHelper {

    //是否为 release 模式
    private val isRelease = AppMetaUtil.getBoolean(AppContextHolder.getContext(), "IS_RELEASE")

    private var cachedVersionName = ""
    private var cachedVersionCode = -1


    fun isRelease(): Boolean {
        return isRelease
    }

    fun getVersionName(context: Context): String {
        try {
            val versionName =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            if (!versionName.isBlank()) {
                return versionName
            }
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }

        return ""
    }

    fun getVersionCode(context: Context): Int {
        // Only a positive code counts as cached, so a failed lookup, which leaves it at -1, is
        // retried on the next call.
        if (cachedVersionCode > 0) {
            return cachedVersionCode
        }
        try {
            cachedVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }
        return cachedVersionCode
    }

    fun getAppName(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName, 0
            )
            // If this resource cannot be found, getString throws, and the catch leads to the
            // default name returned below.
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.getString(labelRes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return context.getString(R.string.common_app_name)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    fun openAppSettings(activity: Activity) {
        // On API 21 and later this opens this app's own details page, addressed by a package URI.
        // Older versions get the general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val localIntent = Intent()
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(localIntent)
        } else {
            val intent =
                Intent(Settings.ACTION_SETTINGS)
            activity.startActivity(intent)
        }
    }

    fun restartApp(context: Context?) {
        ExitAppActivity.restartApp(context)
    }
}
