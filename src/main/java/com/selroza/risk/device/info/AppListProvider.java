package com.selroza.risk.device.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that this app can see, found by asking the package manager for launchable apps.
 */
public class AppListProvider {

    /**
     * Package names of the launchable apps visible to this app, each once; empty when the query
     * fails.
     */
    public static List<String> getQueriedPackages(Context context) {
        List<String> packages = new ArrayList<>();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(launcher, PackageManager.MATCH_ALL);
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                if (!packages.contains(packageName)) {
                    packages.add(packageName);
                }
            }
        } catch (Throwable ignore) {
        }
        return packages;
    }
}
