/*
 * Builds JSON descriptions of installed packages. getAppList and putRecentInstallHashes both read
 * one static package list cached by getInstalledPackages, and both do nothing when
 * hasInstalledAppsPermission reports true. clearCache forces the next call to fetch again.
 * getAppList filters system and non-system apps by BiometricConfig flags, adds labels subject to
 * sampling and caps the count. putRecentInstallHashes adds hashes of the earliest-installed
 * non-system apps to a caller's object. getSelectedAppList instead looks up each package name
 * supplied by AppListProvider.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.selroza.risk.biometric.config.BiometricConfig;
import com.selroza.risk.security.hash.StringHasher;
import com.selroza.risk.util.constant.KnownAppLabels;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstalledAppCollector {

    /**
     * Shared across calls without locking; set by getInstalledPackages and reset by clearCache.
     */
    private static List<PackageInfo> cachedPackages = null;

    /**
     * Returns null for a null or empty name and for any failed lookup, such as a package that is
     * not installed.
     */
    static PackageInfo getPackageInfoOrNull(Context context, String pkgname) {
        PackageInfo pkginfo = null;
        if (pkgname != null && !pkgname.isEmpty()) {
            try {
                PackageManager manager = context.getPackageManager();
                pkginfo = manager.getPackageInfo(pkgname, 0);
            } catch (Throwable ignore) {

            }
        }
        return pkginfo;
    }

    static String getAppLabel(PackageInfo packageInfo, boolean load, int samplingRate, PackageManager pm) {
        String appLable;
        // A label from the KnownAppLabels table wins. The package manager is asked only when the
        // table has none, load is true and SamplingPolicy.isSampled accepts the rate. Otherwise
        // the table's value is returned as is, which may be null or empty.
        appLable = KnownAppLabels.APP_LABELS.get(packageInfo.packageName);
        if (TextUtils.isEmpty(appLable)
                && load
                && SamplingPolicy.isSampled(samplingRate)) {
            appLable = packageInfo.applicationInfo.loadLabel(pm).toString();
        }
        return appLable;
    }

    static List<PackageInfo> getInstalledPackages(Context context) {
        // Only a non-empty cached list is reused, so a null or empty result from an earlier fetch
        // is fetched again on the next call.
        if (cachedPackages != null && !cachedPackages.isEmpty()) {
            return cachedPackages;
        }
        if (context == null) {
            // With no cache and no context there is nothing to query; callers check for null
            // before iterating.
            return null;
        }
        try {
            if (context.getPackageManager() != null) {
                cachedPackages = BaseInfo.getInstalledPkgs(context, 0);
            }
        } catch (Throwable e) {

        }
        return cachedPackages;
    }

    /**
     * Returns an empty array unless it runs off the main thread with a context and a config, and
     * hasInstalledAppsPermission reports false. An error partway through returns the entries built
     * so far.
     */
    public static JSONArray getAppList(Context context, BiometricConfig biometricConfig) {
        JSONArray jSONArray = new JSONArray();
        try {
            if (Looper.myLooper() != Looper.getMainLooper() && context != null) {
                if (!hasInstalledAppsPermission(context)) {
                    if (biometricConfig != null) {
                        boolean collectSystemApp = biometricConfig.isCollectSystemApp();
                        boolean collectSystemAppLabel = biometricConfig.isCollectSystemAppLabel();
                        boolean collectNonSystemApp = biometricConfig.isCollectNonSystemApp();
                        boolean collectNonSystemAppLabel = biometricConfig.isCollectNonSystemAppLabel();
                        int appLabelSampleRate = biometricConfig.getAppLabelSampleRate();
                        int appListSampleRate = biometricConfig.getAppListSampleRate();
                        int maxAppCount = biometricConfig.getMaxAppCount();
                        PackageManager packageManager = context.getPackageManager();
                        if (packageManager != null) {
                            List<PackageInfo> installedPkgInfos = getInstalledPackages(context);
                            if (installedPkgInfos != null && installedPkgInfos.size() > 0) {
                                // Label loading is decided once for the whole list. The sample
                                // rate is a percentage, so 25 becomes 0.25 before it is passed
                                // along with the list size.
                                boolean loadAppLabel = SamplingPolicy.isListSampled(((float) appListSampleRate) / 100.0f, installedPkgInfos.size());
                                int index = 0;
                                for (PackageInfo packageInfo : installedPkgInfos) {
                                    JSONObject appObject = new JSONObject();
                                    // Bit 1 of applicationInfo.flags is
                                    // ApplicationInfo.FLAG_SYSTEM, so a zero result means a
                                    // non-system app.
                                    if ((packageInfo.applicationInfo.flags & 1) == 0) {
                                        if (!collectNonSystemApp) {
                                            // Skipped apps are not counted, since continue jumps
                                            // past the index increment.
                                            continue;
                                        }
                                        appObject.put("sys", "0");
                                        if (collectNonSystemAppLabel) {
                                            appObject.put("n", getAppLabel(packageInfo, loadAppLabel, appLabelSampleRate, packageManager));
                                        }
                                    } else {
                                        if (!collectSystemApp) {
                                            continue;
                                        }
                                        appObject.put("sys", "1");
                                        if (collectSystemAppLabel) {
                                            appObject.put("n", getAppLabel(packageInfo, loadAppLabel, appLabelSampleRate, packageManager));
                                        }
                                    }
                                    appObject.put("pn", packageInfo.packageName);
                                    appObject.put("fit", packageInfo.firstInstallTime + "");
                                    appObject.put("lut", packageInfo.lastUpdateTime + "");
                                    appObject.put("vc", packageInfo.versionCode);
                                    // org.json drops a key whose value is null, so a null
                                    // versionName or label leaves out vn or n instead of writing
                                    // null.
                                    appObject.put("vn", packageInfo.versionName);
                                    jSONArray.put(appObject);
                                    // Only apps actually added are counted. The test runs after
                                    // adding, so up to maxAppCount entries are returned. For
                                    // example, a maximum of 100 gives 100.
                                    index++;
                                    // Because the check follows the add, a maxAppCount of 0 or
                                    // below still returns one entry.
                                    if (index >= maxAppCount) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return jSONArray;
    }

    public static void clearCache() {
        cachedPackages = null;
    }

    /**
     * Considers only non-system apps, sorted by firstInstallTime from earliest to latest. The
     * first three whose install time is not a whole number of seconds are stored as app1, app2 and
     * app3. For example, installs at 5000, 7001 and 9002 ms give app1 from 7001 and app2 from
     * 9002, while 5000 is skipped.
     */
    public static void putRecentInstallHashes(Context context, JSONObject dataJson) {
        try {
            if (!hasInstalledAppsPermission(context)) {
                List<PackageInfo> installedPkgInfos = getInstalledPackages(context);
                List<PackageInfo> nonSystemPkgs = new ArrayList<>();
                if ((installedPkgInfos != null) && (installedPkgInfos.size() > 0)) {
                    for (PackageInfo packageInfo : installedPkgInfos) {
                        if ((packageInfo.applicationInfo.flags & 1) == 0) {
                            nonSystemPkgs.add(packageInfo);
                        }
                    }
                    Collections.sort(nonSystemPkgs, new Comparator<PackageInfo>() {

                        public int compareInstallTimes(PackageInfo info1, PackageInfo info2) {
                            // Comparing the sign of the difference, instead of casting it to int,
                            // keeps large millisecond gaps from being truncated into the wrong
                            // sign.
                            if (info1.firstInstallTime - info2.firstInstallTime > 0L) {
                                return 1;
                            }
                            if (info1.firstInstallTime - info2.firstInstallTime < 0L) {
                                return -1;
                            }
                            return 0;
                        }

                        @Override
                        public int compare(PackageInfo f1, PackageInfo f2) {
                            return compareInstallTimes(f1, f2);
                        }

                    });
                }
                // Counts only hashed apps, so the keys are numbered without gaps.
                int filterCount = 0;
                for (int i = 0; i < nonSystemPkgs.size(); i++) {
                    PackageInfo packageInfo = nonSystemPkgs.get(i);
                    if (packageInfo.firstInstallTime % 1000L != 0L) {
                        // The hashed text is the package name followed directly by its install
                        // time: "com.example.app" and 7001 give "com.example.app7001".
                        String hashData = packageInfo.packageName + packageInfo.firstInstallTime;
                        filterCount++;
                        dataJson.put("app" + filterCount, StringHasher.hash(hashData));
                    }
                    // The check runs after each package, so the loop stops as soon as the third
                    // hash is written. With fewer matches, only those are written.
                    if (3 == filterCount) {
                        return;
                    }
                }

            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true only on API 28 or later, when a permission with this name is defined and its
     * protection level is dangerous. If it is not defined, getPermissionInfo throws and the result
     * is false. The version test comes first because getProtection exists only from API 28.
     */
    public static boolean hasInstalledAppsPermission(Context paramContext) {
        boolean granted = false;
        try {
            PackageManager pkgManager = paramContext.getPackageManager();
            PermissionInfo permInfo = pkgManager.getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && permInfo.getProtection() == PermissionInfo.PROTECTION_DANGEROUS) {
                granted = true;
            }
        } catch (Throwable e) {
            granted = false;
        }
        return granted;
    }

    /**
     * Needs privacy consent and a background thread. Each queried name adds one object, and a name
     * that is not installed adds an empty object, so the array's length matches the queried list.
     */
    public static JSONArray getSelectedAppList(Context context) {
        JSONArray objSelectedApps = new JSONArray();
        try {
            if (BaseInfo.isAgreedPrivacy() && Looper.myLooper() != Looper.getMainLooper() && context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    List<String> queriedPkgs = AppListProvider.getQueriedPackages(context);
                    if (queriedPkgs.size() > 0) {
                        for (String pkgName : queriedPkgs) {
                            PackageInfo packageInfo = getPackageInfoOrNull(context, pkgName);
                            JSONObject appObject = new JSONObject();
                            if (packageInfo != null) {
                                appObject.put("pn", packageInfo.packageName);
                                appObject.put("fit", String.valueOf(packageInfo.firstInstallTime));
                                appObject.put("lut", String.valueOf(packageInfo.lastUpdateTime));
                                // Here vc is stored as a string, whereas getAppList stores the raw
                                // number.
                                appObject.put("vc", String.valueOf(packageInfo.versionCode));
                                appObject.put("vn", packageInfo.versionName);
                                appObject.put("sys", ((packageInfo.applicationInfo.flags & 1) == 0) ? "0" : "1");
                                // load is true but the rate is 0, so loading a label still depends
                                // on what SamplingPolicy.isSampled returns for 0.
                                appObject.put("n", getAppLabel(packageInfo, true, 0, packageManager));
                            }
                            objSelectedApps.put(appObject);
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return objSelectedApps;
    }
}
