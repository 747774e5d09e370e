package com.jd.android.sdk.coreinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's answers to the SDKs' sensitive calls. The app does not read the phone's identity nor
 * list other apps: the subscriber id is "" and the package list holds this app only.
 */
public class SensitiveApiImpl {

    public String getSubscriberId(Context context) {
        return "";
    }

    public List<PackageInfo> getInstalledPackages(Context context, int flags) {
        List<PackageInfo> list = new ArrayList<>();
        try {
            list.add(context.getPackageManager().getPackageInfo(context.getPackageName(), flags));
        } catch (Exception ignored) {
        }
        return list;
    }
}
