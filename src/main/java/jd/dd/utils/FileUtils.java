/*
 * Builds and creates the app's folder tree on external storage (a base folder with cache, tmp,
 * camera, audio, download and thumbnail subfolders). It maps remote URLs and content Uris to local
 * names and paths, and wraps common file work: saving streams, copying, reading into bytes,
 * deleting, sizing and opening with another app. Every external path builder starts from
 * getDirStorage(), whose trailing slash lets subfolder names be appended directly. The static
 * initializer runs initDir() when the class is first used, so the base, cache and tmp folders are
 * attempted before any method here executes. Failures mostly come back as null, false, 0 or -1,
 * while copyFile declares IOException and lets it propagate.
 */
package jd.dd.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * android工具类文件
 */
public final class FileUtils {
    /**
     * Replacements used by converUrlToFileName: each "/" becomes "@" and each ":" becomes "&", so
     * a whole URL turns into one flat file name.
     */
    private final static String REPLACE_COLON = "&";
    private final static String COLON = ":";
    private final static String FORWARD_SLASH = "/";
    private final static String REPLACE_FORWARD_SLASH = "@";

    /**
     * 验证SDCARD是否正常安装
     *
     * @return boolean
     */
    public static final boolean hasSDCard() {
        // Counts the card as present when it is mounted or in the shared state, so unlike
        // isExternalStorageAvailable it also returns true while shared.
        return (Environment.getExternalStorageState()
                           .equals(Environment.MEDIA_MOUNTED)) ||
                (Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_SHARED));
    }

    /**
     * 获取外部存储的状态
     *
     * @return boolean
     */
    public static final boolean isExternalStorageAvailable() {
        // Only the mounted state counts; an exception from the state lookup is printed and leaves
        // the result false.
        boolean bRect = false;

        try {
            String sState = Environment.getExternalStorageState();

            if (sState.equals(Environment.MEDIA_MOUNTED)) {
                bRect = true;
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }

        return bRect;
    }

    /**
     * 获取sdcard路径
     *
     * @return String
     */
    public static final String getAbsolutePath() {
        // Root of the primary external storage, without a trailing slash.
        return Environment.getExternalStorageDirectory()
                          .getAbsolutePath();
    }

    // /////////////////////////////////////////////////////////////////////////

    /** 应用名称 */
    public final static String DIR_BASE = "dd_seller";
    /** 语音解码文件夹 */
    public final static String DIR_AUDIO = "audio";
    /** 相机图片缓存文件夹 */
    public final static String DIR_CAMERA = "camera";
    /** 其他类型文件下载文件夹 */
    public final static String DIR_DOWNLOAD = "download";
    /** 缓存 */
    public final static String DIR_CACHE = "cache";
    /** 临时文件 */
    public final static String DIR_TEMPORARY = "tmp";
    /** 缩略图 */
    public final static String DIR_THUMBNAIL = "thumbnail";
    /** emoji **/
    public final static String DIR_EMOJI = "emoji";

    /**
     * 初始化根目录
     */
    public static final boolean initDir() {
        // The result depends on the base and tmp folders only; the cache folder is created too but
        // its outcome is ignored. When storage is not mounted nothing is created and false is
        // returned.
        boolean bRect = true;
        bRect = isDirAvailable(getDirStorage(), true);

        if (bRect) {
            isDirAvailable(getDirCache(), true);
            bRect = isDirAvailable(getDirTemporary(), true);
        }
        return bRect;
    }

    /**
     * 做静态的初始化
     */
    static {
        // Runs once at class load, so the first call into FileUtils touches external storage; the
        // DIR_* values it reaches are compile-time constants, so their place above or below this
        // block does not matter.
        initDir();
    }

    /**
     * 获取存储目录名称
     */

    public static final String getDirBase() {
        // Same text as DIR_BASE.
        return  "dd_seller";
    }

    /**
     * 获取存储目录
     *
     * @return String
     */
    public static final String getDirStorage() {
        // Yields "<external root>/dd_seller/"; the get*Dir methods below concatenate DIR_* names
        // straight onto it, relying on this trailing slash.
        return Environment.getExternalStorageDirectory() +
                FORWARD_SLASH + DIR_BASE + FORWARD_SLASH;
    }

    /**
     * 获得缩略图存放路径
     *
     * @return
     */
    public static final String getDirThumbnail() {
        // Ends in a slash, so isDirThumbnail's prefix test matches only paths inside this folder.
        return new StringBuffer().append(getDirStorage())
                .append(DIR_THUMBNAIL).append(FORWARD_SLASH).toString();
    }

    /**
     * 缓存目录
     *
     * @return String
     */
    public static final String getDirCache() {
        return new StringBuffer().append(getDirStorage())
                .append(DIR_CACHE).append(FORWARD_SLASH).toString();
    }

    /**
     * 临时目录
     *
     * @return String
     */
    public static final String getDirTemporary() {
        // Created by initDir(), whose return value depends on it.
        return new StringBuffer().append(getDirStorage())
                .append(DIR_TEMPORARY).append(FORWARD_SLASH).toString();
    }

    /**
     * 判断目录是否存在, 可选择不存在时创建
     *
     * @param sDir
     *             String
     * @param bCreate
     *             boolean
     * @return boolean
     */
    public static boolean isDirAvailable(String sDir, boolean bCreate) {
        // Without mounted storage both modes return false, even if the folder exists.
        if (isExternalStorageAvailable()) {
            File dir = new File(sDir);

            if (bCreate) {
                // True when the folder already exists or mkdirs creates it together with any
                // missing parents.
                return dir.exists() || dir.mkdirs() || dir.mkdirs();
            } else {
                return dir.exists();
            }
        }

        return false;
    }

    /** 获取sdcard剩余可用空间. */

    public static final long externalStorageAvailableSize() {
        // Stays 0 when storage is not mounted.
        long nAvailSize = 0L;

        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs st = new StatFs(path.getPath());

            long blockSize = st.getBlockSizeLong();
            // Free bytes = block size × available blocks, both long; e.g. 4096 × 1,000,000 =
            // 4,096,000,000.
            nAvailSize = blockSize * st.getAvailableBlocksLong();
        }

        return nAvailSize;
    }

    // /////////////////////////////////////////////////////////////////////////

    public static final String getFileName(String name) {
        String result = name;

        if (name != null) {
            // Example: "a/b.jpg" gives pos 1 and returns "b.jpg"; a name without "/" or with it
            // only at index 0, like "/b.jpg", returns null; null stays null.
            int pos = name.lastIndexOf(FORWARD_SLASH);

            if (pos > 0) {
                result = name.substring(pos + 1);
            } else {
                result = null;
            }
        }


        return result;
    }

    public static final String getExpandedName(String name) {
        String result = name;

        if (name != null) {
            // Example: "photo.jpg" returns ".jpg" with the dot; "photo" and ".hidden" (dot at
            // index 0) return null.
            int pos = name.lastIndexOf(".");

            if (pos > 0) {
                result = name.substring(pos);
            } else {
                result = null;
            }
        }


        return result;
    }

    public static boolean isFileExist(String fileName) {
        // Null or empty names count as absent without touching the file system.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);

        return file.exists();
    }

    /**
     * Same rule as getExpandedName applied to the whole URL, taking everything from the last dot
     * onward.
     */
    public static final String getExpandedNameByUrl(String name) {
        String result = name;

        if (name != null) {
            int pos = name.lastIndexOf(".");

            if (pos > 0) {
                result = name.substring(pos);
            } else {
                result = null;
            }
        }


        return result;
    }

    /**
     * The file lands directly in dir, since the URL's slashes are replaced and cannot form
     * subfolders.
     */
    public static File converUrlToFile(File dir, String url) {
        String name = converUrlToFileName(url);
        return new File(dir, name);
    }

    public static String converUrlToFileName(String url) {
        return url.replaceAll(FORWARD_SLASH, REPLACE_FORWARD_SLASH)
                  .replaceAll(COLON, REPLACE_COLON);
    }

    public static boolean checkNameIsLegal(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // Returns true at the first qualifying character, so a name passes if it holds one letter,
        // digit, CJK ideograph or character from the listed punctuation or width-form blocks;
        // "!!a" passes at 'a', "!!" fails.
        final char[] array = text.toCharArray();

        for (int nIndex = 0; nIndex < array.length; nIndex++) {
            final char char1 = array[nIndex];

            if (Character.isLetterOrDigit(char1)) {
                return true;
            } else {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(char1);

                if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                        block ==
                                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                        block == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                        block ==
                                Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                        block ==
                                Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                    return true;
                }
            }
        }

        return false;
    }

    /** SD卡可用大小 */

    public static long getAvailaleSize() {
        // Same figure as externalStorageAvailableSize but through the int-returning StatFs getters
        // and without checking the mounted state; the ints are widened into long variables before
        // multiplying.
        File path = Environment.getExternalStorageDirectory();
        StatFs statfs = new StatFs(path.getPath());
        // 获取block的SIZE
        long nBlocSize = statfs.getBlockSize();
        // 获取BLOCK数量
        // 可使用的Block的数量
        long nAvailaBlock = statfs.getAvailableBlocks();
        // 剩余空间大小
        long nSDFreeSize = nAvailaBlock * nBlocSize;

        return nSDFreeSize;
    }

    /** SD卡总容量 */

    public static long getAllSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs statfs = new StatFs(path.getPath());
        // Total bytes = total block count × block size, computed in long.
        long nBlocSize = statfs.getBlockSize();
        // 获取所有数据块数
        long nAllBlocks = statfs.getBlockCount();
        // 总空间大小
        long nSDAllSize = nAllBlocks * nBlocSize;

        return nSDAllSize;
    }

    // /////////////////////////////////////////////////////////////////////////

    public static File getCameraDir() {
        // "<external root>/dd_seller/camera", created on demand; the mkdirs result is not checked.
        File dir = new File(getDirStorage() + DIR_CAMERA);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * 生成临时文件用以存放相机图片.
     *
     * @return Uri
     */
    public static Uri makeTempCameraUri() {
        // Name is "dd_seller" + current milliseconds + ".jpg", so each call normally yields a new
        // name.
        StringBuffer sb = new StringBuffer();
        sb.append(DIR_BASE);
        sb.append(System.currentTimeMillis());
        sb.append(".jpg");
        File tempFile = new File(getCameraDir(), sb.toString());

        if (tempFile.exists()) {
            tempFile.delete();
        }

        return Uri.fromFile(tempFile);
    }


    public static String uri2FilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String result = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are resolved through the media DATA column; only the first row is read,
            // and the result stays null with no cursor, no rows or no such column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        if (result != null && result.startsWith("file://")) {
            result = result.replace("file://", "");
        }

        return result;
    }

    // /////////////////////////////////////////////////////////////////////////

    public static File getCatchDir() {
        // Same folder as getDirCache(), created if missing.
        File dir = new File(getDirCache());

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File getAudioCacheDir() {
        // "<external root>/dd_seller/audio", created if missing.
        File dir = new File(getDirStorage() + DIR_AUDIO);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static String creatAudioCachePath() {
        StringBuffer sb = new StringBuffer();
        // Produces "<audio folder>/<millis>.spx" and creates the folder as a side effect; two
        // calls in one millisecond return the same path.
        sb.append(getAudioCacheDir().getAbsolutePath()).
                append(File.separator).
                append(String.valueOf(new Date().getTime())).append(".spx");

        return sb.toString();
    }

    public static File getAudioCacheFile(String fileName) {
        return new File(getAudioCacheDir(), fileName);
    }

    public static File getFileCacheDir() {
        // Download folder shared by getFileCacheFile, getImageCacheFile and getSmallImageFile.
        File dir = new File(getDirStorage() + DIR_DOWNLOAD);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File getImageSaveDir() {
        // getDirStorage() already ends in "dd_seller/", so this folder is "<external
        // root>/dd_seller/dd_seller".
        File dir = new File(getDirStorage() + DIR_BASE);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File getThumbnailFileDir() {
        // Same location as getDirThumbnail(), without the trailing slash.
        File dir = new File(getDirStorage() + DIR_THUMBNAIL);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static boolean isThumbnailFile(String path) {
        // Prefix test against the absolute thumbnail path; calling it creates the folder if
        // missing.
        return !TextUtils.isEmpty(path) && path.startsWith(getThumbnailFileDir()
                .getAbsolutePath());
    }

    public static File getFileCacheFile(String fileName) {
        return new File(getFileCacheDir(), fileName);
    }

    public static File getImageCacheFile(String imageUrl) {
        // Stored under the flattened URL name with no extension added.
        return converUrlToFile(getFileCacheDir(), imageUrl);
    }

    public static String getCacheFilePath(String imageUrl) {
        StringBuffer localFileBuffer = new StringBuffer();

        localFileBuffer.append(getDirCache()).
                append(FORWARD_SLASH).
                append(converUrlToFileName(imageUrl)).
                append(getExpandedNameByUrl(imageUrl));

        return localFileBuffer.toString();
    }

    public static String getGifCacheFilePath(Context context, String imageUrl) {
        StringBuffer localFileBuffer = new StringBuffer();

        // Same naming as getCacheFilePath, but rooted in the app's internal files folder.
        localFileBuffer.append(context.getFilesDir()).
                append(FORWARD_SLASH).
                append(converUrlToFileName(imageUrl)).
                append(getExpandedNameByUrl(imageUrl));

        return localFileBuffer.toString();
    }

    public static File getSmallImageFile(File file) {
        if (null != file) {
            // Same file name placed in the download folder; null gives null.
            return new File(getFileCacheDir() + "/" + file.getName());
        }

        return null;
    }

    // /////////////////////////////////////////////////////////////////////////

    /** 将输入流保存到文件 */

    public static void SaveInputStreamToFile(String fileName, InputStream ip) {
        File file = new File(fileName);

        OutputStream os = null;

        try {
            os = new FileOutputStream(file);
            int nRead = -1;
            // Copies in 4 KB chunks until read returns -1; the output is flushed and closed here,
            // while ip stays open for the caller to close.
            byte[] buffer = new byte[4 * 1024];

            while ((nRead = ip.read(buffer)) != -1) {
                os.write(buffer, 0, nRead);
            }

            os.flush();
        } catch (FileNotFoundException e) {
            // Errors are printed and swallowed; the method returns normally either way.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openFileViaAndroid(Context context, String fileName) {
        File file = new File(fileName);

        // A missing file only produces a toast naming the path.
        if (file.exists()) {
            try {
                Intent intent = new Intent();
                // MIME type comes from FileType; the chooser lets the user pick a viewer, and a
                // failure to start one, such as no matching app, shows a toast.
                intent.setDataAndType(Uri.fromFile(file), FileType.getMimeType(
                        fileName));
                intent.setAction(Intent.ACTION_VIEW);
                intent = Intent.createChooser(intent, null);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast("查看文件出错", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast("找不到文件" + fileName, Toast.LENGTH_SHORT);
        }
    }

    public static long getFileSize(String currentPath) {
        // -1 for an empty path, a missing file or an open or read error.
        if (TextUtils.isEmpty(currentPath)) {
            return -1;
        }

        long nFileSize = -1;
        File file = new File(currentPath);

        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // Size comes from available() on a freshly opened stream, closed in finally.
                    nFileSize = fis.available();
                } finally {
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return nFileSize;
    }

    public static long getFileModifyTime(String currentPath) {
        if (TextUtils.isEmpty(currentPath)) {
            return -1;
        }

        File file = new File(currentPath);

        // File.lastModified gives milliseconds since the epoch, or 0 when the file does not exist.
        return file.lastModified();
    }

    /**
     * Deletes the file, or the folder with all that it holds; true when the file itself is gone.
     */
    public static boolean deleteRecursively(File file) {
        // listFiles is null for a plain file, which ends the recursion; children go first so each
        // folder is empty before its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static void clearAllFilesByPath(File path) {
        // Only direct children are deleted; File.delete fails on a subfolder that still has
        // content, so such subfolders stay. Nothing happens when path cannot be listed.
        File[] list = path.listFiles();

        if (list == null) {
            return;
        }

        for (File fileTemp : list) {
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
        }
    }

    public static byte[] getBytesFromFile(File file) {
        if (file == null) {
            return null;
        }

        try {
            FileInputStream stream = new FileInputStream(file);
            try {
                // Reads 1000-byte chunks into memory, so the whole file must fit in the heap; any
                // IOException, including a missing file, is printed and gives null.
                ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;

                while ((n = stream.read(b)) != -1) {
                    out.write(b, 0, n);
                }

                out.close();

                return out.toByteArray();
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean copyFile(File src, File dst) throws IOException {
        // Create parent directories of the destination
        dst.getParentFile().mkdirs();

        // Parent folders of dst are created before this check, so they exist even when false is
        // returned.
        if (!src.exists()) {
            return false;
        }

        // Both streams are buffered and closed in nested finally blocks, output first; an existing
        // dst is overwritten and errors propagate.
        InputStream in = new BufferedInputStream(new FileInputStream(src));
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(dst));
            try {
                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1444];
                int len;

                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        return true;
    }

    public static boolean isDirThumbnail(String file) {
        // Same idea as isThumbnailFile, against the slash-terminated path and without creating the
        // folder.
        return (!TextUtils.isEmpty(file) && file.startsWith(getDirThumbnail()));
    }

    public static String getExternalFileDir(Context context) {
        // App-specific external files folder from the Context, outside the dd_seller tree.
        File file = context
                .getExternalFilesDir(null);
        return file.getAbsolutePath();
    }

    /**
     * 获得Emoji图片所在根目录
     */
    public static File getEmojiFileDir(Context context) {
        // "<app external files>/emoji", created if missing.
        String dir = getExternalFileDir(context) + File.separator + DIR_EMOJI;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

}
