/*
 * Resolves the directories the app stores files in: a home directory name read from shared
 * preferences, a "bires" directory under the app root, and a storage directory. The storage
 * directory is worked out once and then cached. getStorageDir returns the cached value if there is
 * one. Otherwise it asks FileUtils when external storage is mounted, or parses the output of the
 * mount command. The mount parser passes its external and internal candidates to
 * pickStorageWithMoreSpace, which picks one by free bytes.
 */
package com.ralrarix.smart.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.ralrarix.smart.base.common.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StoragePathUtils {

    private static final String TAG = "v";

    public static String getHomeDir() {
        String homeDir = SharedPrefs.getDefaultInstance(AppContextHolder.getContext()).getString("home_dir");
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank preference both give
        // the default "dypos".
        return TextUtils.isEmpty(homeDir) ? "dypos" : homeDir;
    }

    public static String getBiresDir() {
        // This is plain concatenation, so the root path must already end with a separator or
        // "bires" is glued onto its last name. The result always ends with File.separator.
        return StoragePaths.getAppRootPath() + "bires" + File.separator;
    }

    // Reads the output of "mount" to find the external and internal storage mount points
    private static String findStoragePathFromMount() {
        Runtime runtime = Runtime.getRuntime();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufBufferedReader = null;
        String line = null;
        String externalStoragePath = null;
        String internalStoragePath = null;
        try {
            // Each output line is split on single spaces, and the mount point is taken from the
            // second column. For example, "/dev/x /mnt/ext vfat rw 0 0" contains "fat" (inside
            // "vfat") and no "dmask", so /mnt/ext becomes the external path.
            inputStream = runtime.exec("mount").getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            bufBufferedReader = new BufferedReader(inputStreamReader);

            while ((line = bufBufferedReader.readLine()) != null) {
                // Lines mentioning secure or asec are dropped before classification, so those
                // mounts never become candidates even if they also match fat or fuse.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                // When several lines match, the last one wins, because each match overwrites the
                // earlier value.
                if ((line.contains("fat") || line.contains("sdcardfs")) && !line.contains("dmask")) {
                    String columns[] = line.split(" ");
                    if (columns.length > 1) {
                        externalStoragePath = columns[1];
                        System.out.println("this " + columns[1] + " is external storage.");
                    }

                } else if (line.contains("fuse")) {
                    String columns[] = line.split(" ");
                    if (columns.length > 1) {
                        internalStoragePath = columns[1];
                        System.out.println("this " + columns[1] + " is internal storage.");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (bufBufferedReader != null) {
                try {
                    bufBufferedReader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // With no external mount, the default external storage directory is returned directly.
        // With one, a missing internal candidate is replaced by that same default, so the
        // comparison always gets two paths.
        if (externalStoragePath != null) {
            if (internalStoragePath == null) {
                internalStoragePath = Environment.getExternalStorageDirectory().getPath();
            }
            return pickStorageWithMoreSpace(externalStoragePath, internalStoragePath);
        } else {
            return Environment.getExternalStorageDirectory().getPath();
        }
    }

    public static String getStorageDir() {
        SharedPreferences sp = AppContextHolder.getContext()
                .getSharedPreferences("jd_external_storage", Context.MODE_PRIVATE);
        String value = sp.getString("path", null);
        // Once a path is stored under "path", every later call returns it without checking that it
        // still exists or is mounted.
        if (value != null) {
            return value;
        }
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = FileUtils.INSTANCE.getStorageDir(AppContextHolder.getContext());
        } else {
            path = findStoragePathFromMount();
        }
        LogUtils.logDebug("StorageManager the store directory is: " + path);
        // The path is null when pickStorageWithMoreSpace finds neither directory. A null string
        // passed to the editor acts as a removal, so nothing is cached and the search runs again
        // on the next call.
        sp.edit().putString("path", path).apply();

        return path;
    }

    /**
     * Returns null if neither directory exists, the existing one if only one does, and otherwise
     * the one with more available bytes, with ties going to path1.
     */
    public static String pickStorageWithMoreSpace(String path1, String path2) {
        File dir1 = new File(path1);
        File dir2 = new File(path2);
        if (!dir1.exists()) {
            if (!dir2.exists()) {
                return null;
            } else {
                return path2;
            }
        } else {

            if (!dir2.exists()) {
                return path1; // external
            } else {
                StatFs statFs1 = new StatFs(path1);
                StatFs statFs2;
                try {
                    // Only the second StatFs is guarded; if it throws, path1 is returned without
                    // comparing sizes.
                    statFs2 = new StatFs(path2);
                } catch (Exception e) {
                    return path1; // external
                }

                // Casting before multiplying keeps the product in long range. For example,
                // 2,000,000 free blocks of 4096 bytes give 8,192,000,000, which would overflow an
                // int.
                long size1 = (long) statFs1.getAvailableBlocks() * (long) statFs1.getBlockSize();
                long size2 = (long) statFs2.getAvailableBlocks() * (long) statFs2.getBlockSize();
                return size1 >= size2 ? path1 : path2;
            }
        }
    }


}
