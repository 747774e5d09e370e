/*
 * Answers package questions through the Android PackageManager: whether a package name is
 * installed, and the installed package list, which is delegated to the handler in
 * CoreInfo.sensitiveApi. Both static methods work without the lazily created singleton.
 */
package com.jd.android.sdk.coreinfo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jd.android.sdk.coreinfo.CoreInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoUtil {
    private PackageInfoUtil() {
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PackageInfoUtil instance;

    public static PackageInfoUtil getInstance() {
        if (instance == null) {
            synchronized (PackageInfoUtil.class) {
                if (instance == null) {
                    instance = new PackageInfoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 根据包名判断app是否安装
     *
     * @return 是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or empty name is logged and treated as not installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            Logger.e("PackageInfoUtil", "isPackageInstalled parameter error!");
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra details; a missing package throws NameNotFoundException,
            // which leaves packageInfo null and gives false, as does any other error after its
            // stack trace prints.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int i) {
        // Without a registered handler a new empty list is returned rather than null.
        if (CoreInfo.sensitiveApi != null) {
            return CoreInfo.sensitiveApi.getInstalledPackages(context, i);
        } else {
            return new ArrayList<PackageInfo>();
        }
    }
}
