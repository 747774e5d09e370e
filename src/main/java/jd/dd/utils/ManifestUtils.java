/*
 * Reads the app's own package data (version name and code, manifest meta-data, package name) and
 * judges whether the app is in the foreground from the top task's activity. Lookups that fail give
 * a fallback or null instead of throwing.
 */
package jd.dd.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import jd.dd.network.tcp.TcpConstant;

/**
 * ManifestUtils 文件
 */
public class ManifestUtils {
    private static final String TAG = ManifestUtils.class.getSimpleName();

    /**
     * get app version Name
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            versionName = info.versionName;
        } catch (Exception e) {
            // Fallback when package info cannot be read.
            versionName = TcpConstant.VERSION_FOR_JM;
        }
        if (!TextUtils.isEmpty(versionName)) {
            versionName = "8.0." + versionName;
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Stays -1 when the package cannot be found.
        int versionCode = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return null;
        }
        // Null when context or key is null, the package is not found, there is no meta-data bundle
        // or the key is absent.
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = null;
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData;
            }
            if (metaData != null) {
                resultData = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resultData;
    }

    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is requested; null when the list is empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
                .getRunningTasks(1);

        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        }

        return null;
    }

    public static String getPackageName(Context context) {
        String packageName = null;
        if (context == null) {
            return null;
        }
        packageName = context.getPackageName();
        return packageName;
    }

    public static boolean isRunningForeground(Context context) {
        boolean isForeground = false;

        String packageName = getPackageName(context);
        String topActivityClassName = ManifestUtils.getTopActivityName(context);

        // Foreground means the top activity's class name starts with the package name, e.g.
        // package "a.b" and top "a.b.ui.Main"; a top activity whose class lies outside that prefix
        // counts as background.
        if (packageName != null && topActivityClassName != null &&
                (topActivityClassName.startsWith(packageName))) {
            isForeground = true;
        }

        return isForeground;
    }

}
