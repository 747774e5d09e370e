/*
 * Thin wrappers over BaseInfo for the app's name, version, package name, signature hash and
 * foreground state. Each one catches any Throwable and then returns its starting default, which is
 * "" or "0".
 */
package com.selroza.risk.device.info;

import android.content.Context;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class AppInfo {
    public static String getAppName() {
        String appName = "";
        try {
            // A null from BaseInfo is returned as null; the empty string is kept only when the
            // call throws. Version name and package name below behave the same way.
            appName = BaseInfo.getAppName();
        } catch (Throwable e) {
        }
        return appName;
    }

    public static String getForegroundFlag(Context context) {
        String foregroundFlag;
        // The flag is a string: "1" when BaseInfo reports the app in the foreground, otherwise
        // "0", including when the check throws.
        foregroundFlag = "0";
        try {
            if (BaseInfo.isAppForeground()) {
                foregroundFlag = "1";
            } else {
                foregroundFlag = "0";
            }
        } catch (Throwable ignore) {
        }
        return foregroundFlag;
    }

    public static String getAppVersionName() {
        String appVersionName = "";
        try {
            appVersionName = BaseInfo.getAppVersionName();
        } catch (Throwable e) {
        }
        return appVersionName;
    }

    public static String getAppVersionCode() {
        String versionCode = "";
        try {
            // Concatenating with "" turns whatever BaseInfo returns into its text form before it
            // is stored. The signature hash below is converted the same way.
            versionCode = (BaseInfo.getAppVersionCode()) + "";
        } catch (Throwable e) {
        }
        return versionCode;
    }

    public static String getAppPackageName() {
        String packageName = "";
        try {
            packageName = BaseInfo.getAppPackageName();
        } catch (Throwable e) {
        }
        return packageName;
    }

    public static String getAppSignatureHash() {
        String signatureHash = "";
        try {
            signatureHash = (BaseInfo.getAppSignatureHash()) + "";
        } catch (Throwable e) {
        }
        return signatureHash;
    }
}
