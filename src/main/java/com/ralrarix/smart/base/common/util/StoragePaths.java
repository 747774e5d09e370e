package com.ralrarix.smart.base.common.util;

import java.io.File;

/**
 * The app's folders under the storage directory that StoragePathUtils picks:
 * <storage>/<home dir>/ holds apps/ (downloaded installers), cache/ and jmdnslog/ (copies made for
 * diagnosis). Every path ends with File.separator, so a file name can be appended directly; the
 * folder is created on first use.
 */
public class StoragePaths {

    public static String getAppRootPath() {
        return ensureDir(StoragePathUtils.getStorageDir() + File.separator
                + StoragePathUtils.getHomeDir() + File.separator);
    }

    public static String getAppsPath() {
        return ensureDir(getAppRootPath() + "apps" + File.separator);
    }

    public static String getCachePath() {
        return ensureDir(getAppRootPath() + "cache" + File.separator);
    }

    public static String getJmdnslogPath() {
        return ensureDir(getAppRootPath() + "jmdnslog" + File.separator);
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
