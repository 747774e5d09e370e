/*
 * Caches strings in two layers: a soft-reference memory table, and one file per key in the app's
 * files directory whose modification time sets its age. putString writes both layers. getString
 * first runs a once-per-process sweep of old files, then treats a missing or day-old file as
 * expired, and only after that tries memory before reading the file and re-filling memory. The
 * file therefore decides whether an entry is live, even while a memory copy is still present.
 */
package jd.dd.waiter.util.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 字符串文件缓存帮助类
 * 
 */
public final class StringCacheHelper {

    public static final String LOGTAG = StringCacheHelper.class.getSimpleName();

    /**
     * Marks cache files so cleanup and cleanAllNow skip every other file in the shared files
     * directory.
     */
    private static String mSuffix = ".strcache";

    private static SoftReferenceHashTable<String, String> mCaches = new SoftReferenceHashTable<String, String>();

    public static final int CACHE_DURATION_INFINITE = Integer.MAX_VALUE;
    /**
     * Durations are in milliseconds; the largest, ONE_WEEK, is 604,800,000, which is within int
     * range.
     */
    public static final int CACHE_DURATION_ONE_DAY = 24 * 3600 * 1000;
    public static final int CACHE_DURATION_TWO_DAYS = 2 * 24 * 3600 * 1000;
    public static final int CACHE_DURATION_THREE_DAYS = 3 * 24 * 3600 * 1000;
    public static final int CACHE_DURATION_FOUR_DAYS = 4 * 24 * 3600 * 1000;
    public static final int CACHE_DURATION_FIVE_DAYS = 5 * 24 * 3600 * 1000;
    public static final int CACHE_DURATION_SIX_DAYS = 6 * 24 * 3600 * 1000;
    public static final int CACHE_DURATION_ONE_WEEK = 7 * 24 * 3600 * 1000;

    /**
     * Set by cleanup before its sweep, so later calls in the same process return at once even if
     * that sweep threw or found nothing.
     */
    private static boolean mHasCleaned = false;

    private static String makeCacheFileName(String key) {
        // Names the file by the key's hash code, e.g. key "a" (hashCode 97) becomes "97.strcache",
        // so keys with equal hash codes share one file.
        return key.hashCode() + mSuffix;
    }

    private static String makeCacheFilePath(Context context, String key) {
        StringBuffer sb = new StringBuffer();
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(makeCacheFileName(key));
        return sb.toString();
    }

    /**
     * 将数据写入文件
     * 
     * @param path
     * @param data
     */
    private static void writeToFile(final String path, final String data) {

        File file = new File(path);
        BufferedWriter writer = null;
        try {
            // Deleting and recreating the file resets its modification time, which restarts its
            // expiry clock for every later age check.
            file.delete();
            file.createNewFile();
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件读数据
     * 
     * @param path
     * @return null - 数据不存在、数据已过期或读取失败。
     */
    private static String readFromFile(final String path) {

        File file = new File(path);
        if (file.exists()) {
            // Files up to one week old pass here, though getString has already rejected files
            // older than one day before reaching this point.
            if (checkCacheDuration(file, CACHE_DURATION_ONE_WEEK)) {
                // 数据可用
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    StringBuilder data = new StringBuilder();
                    char[] buf = new char[1024];
                    int n;
                    while ((n = reader.read(buf)) != -1) {
                        data.append(buf, 0, n);
                    }
                    return data.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // 数据已过期，清理删除过期数据
                file.delete();
            }
        }
        return null;
    }

    /**
     * 清理缓存，删除超过 duration 的缓存文件，每次进程只执行一次
     * 
     * @param context
     * @param duration
     */
    public static void cleanup(Context context, long duration) {
        if (mHasCleaned) {
            return;
        }
        mHasCleaned = true;
        try {
            String[] list = context.getFilesDir().list();
            if (list == null) {
                // 目录不存在或无法读取
                return;
            }
            final long mDuration = duration;
            for (String s : list) {
                if (!s.endsWith(mSuffix)) {
                    continue;
                }
                File tmpFile = new File(context.getFilesDir().getAbsolutePath() + "/" + s);
                long lastModifyTime = tmpFile.lastModified();
                // E.g. with the one-day default, a file modified 25 hours ago has now >
                // lastModified + 24h and is deleted, while one modified 23 hours ago is kept.
                if (System.currentTimeMillis() > lastModifyTime + mDuration) {
                    tmpFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存，只清理超过一整天的文件
     * 
     * @param context
     */
    public static void cleanup(Context context) {
        cleanup(context, CACHE_DURATION_ONE_DAY);
    }

    /**
     * 立刻清理掉所有缓存
     * 
     * @param context
     */
    public static void cleanAllNow(Context context) {
        try {
            String[] list = context.getFilesDir().list();
            if (list == null) {
                // 目录不存在或无法读取
                return;
            }
            for (String s : list) {
                if (!s.endsWith(mSuffix)) {
                    continue;
                }
                // Only files are removed and memory entries stay, but getString's expiry check
                // then finds no file and evicts them.
                File tmpFile = new File(context.getFilesDir().getAbsolutePath() + "/" + s);
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean cleanupCatch(Context context, String key) {
        File f = new File(makeCacheFilePath(context, key));
        // A missing file reports lastModified 0, so 0 plus one day is in the past and the key
        // counts as expired as well.
        if (!checkCacheDuration(f, CACHE_DURATION_ONE_DAY)) {
            mCaches.remove(key);
            return true;
        }
        return false;
    }

    private static boolean checkCacheDuration(File file, long duration) {
        // INFINITE means never expire, whatever the file's age.
        return (CACHE_DURATION_INFINITE == duration)
                || (System.currentTimeMillis() < file.lastModified() + duration);
    }

    public static boolean putString(Context context, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }

        // Returns true even if the file write fails, since writeToFile only prints IOExceptions.
        mCaches.put(key, value);
        writeToFile(makeCacheFilePath(context, key), value);
        return true;
    }

    /**
     * 根据key取缓存数据
     * 
     * @param context
     * @param key 缓存的key
     * @return 返回key对应的缓存数据字符串
     */
    public static String getString(Context context, String key) {
        cleanup(context);
        // 先检查数据是否过期，如果过期了就从内存缓存中移除
        if (cleanupCatch(context, key)) {
            return null;
        }

        // 先从内存中获取
        if (!TextUtils.isEmpty(key)) {
            String value = mCaches.get(key);
            if (value != null) {
                return value;
            }

            // 再从硬盘中读取数据
            value = readFromFile(makeCacheFilePath(context, key));
            if (value != null) {
                // Re-fills the memory layer so the next call skips the disk while the soft
                // reference survives.
                mCaches.put(key, value);
                return value;
            }
        }

        return null;
    }

    /**
     * 删除缓存的key
     */
    public static String remove(Context context, String key) {
        if (context == null) {
            // With no context there is no file path, so nothing is deleted and an empty string is
            // returned.
            return "";
        }
        File f = new File(makeCacheFilePath(context, key));
        f.delete();
        // Returns the memory value, or null when it was never in memory or was already reclaimed,
        // even if a file was deleted.
        return mCaches.remove(key);
    }
}
