/*
 * Copies files into app-private storage and exposes them to another package as content Uri
 * strings. checkOrCopyImage copies an image into the external files "image" folder through
 * saveToFile, which does the byte copy and is also reused by the Uri fallback.
 * transformFilePath2Uri builds a FileProvider Uri through getUriForFile and grants the target
 * package read access to it. Failures come back as an empty string or null rather than as
 * exceptions.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.JdSdk;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 工具类
 */
public class ToolUtil {

    /**
     * 检查或复制文件到私有目录
     */
    public static String checkOrCopyImage(Context context, String destPath) {
        // Returns "" for a missing source or any thrown error. Returns the given path when the
        // file already sits directly in the "image" folder, with the parent folder compared as a
        // string. Otherwise returns the path of a fresh copy there under the same file name.
        try {
            File image = new File(destPath);
            String localDir = context.getExternalFilesDir(null) + File.separator + "image";
            if (!image.exists()) {
                return "";
            }
            if (TextUtils.equals(localDir, image.getParent())) {
                return destPath;
            }
            String localPath = image.getName();
            if (TextUtils.isEmpty(localPath)) {
                return "";
            }
            localPath = context.getExternalFilesDir(null) + File.separator + "image" + File.separator +
                    localPath;
            File outPath = new File(localPath);
            boolean result = false;
            // A leftover file with the same name is deleted first, so the copy starts from an
            // empty target.
            if (outPath.exists()) {
                outPath.delete();
            }
            if (saveToFile(localPath, destPath)) {
                result = true;
            }
            return result ? localPath : "";
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 保存文件到指定路径
     */
    public static boolean saveToFile(String outPath, String inPath) {
        // Copies inPath to outPath in 1024-byte chunks until read returns -1, creating missing
        // parent folders first. Returns true only when the whole copy and the flush succeed.
        boolean result = false;
        int readBytes = 0;
        byte[] buffer = new byte[1024];
        File image = null;
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            image = new File(outPath);
            File parent = image.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            inStream = new FileInputStream(new File(inPath));
            outStream = new FileOutputStream(image);
            while ((readBytes = inStream.read(buffer)) >= 0) {
                outStream.write(buffer, 0, readBytes);
            }
            outStream.flush();
            result = true;
        } catch (Exception e) {
            // On any failure the file at outPath is deleted, so no partial copy is left behind.
            if (image != null) {
                image.delete();
            }
        } finally {
            // Each stream is closed on its own, so a failure closing one still lets the other
            // close, and close errors do not change the result.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * 将文件路径转换为URI
     */
    public static String transformFilePath2Uri(Context context, String pakageName, String filePath) {
        //返回null，保持原样
        if (context == null || TextUtils.isEmpty(pakageName) || TextUtils.isEmpty(filePath))
            return null;
        // Returns null for a null context, an empty package or path, a missing file, or when no
        // Uri can be built or the grant throws.
        File file = new File(filePath);
        if (!file.exists())
            return null;
        Uri uri = getUriForFile(context, file);
        String uriStr = null;
        if (uri != null) {
            try {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, giving the named package
                // read-only access to this Uri.
                context.grantUriPermission(pakageName, uri, 1);
                uriStr = uri.toString();
            } catch (Exception ex) {
            }
        }
        return uriStr;
    }

    /**
     * The authority is "<name>.fileprovider", where name is the JdSdk package name when set and
     * the app's own package otherwise; host "com.x" gives "com.x.fileprovider". If FileProvider
     * rejects the file, below Android N a plain file Uri is used instead. From N onward the file
     * is copied into the cache subfolder "huawei" and the Uri is built for that copy.
     */
    private static Uri getUriForFile(Context context, File file) {
        Uri uri = null;
        try {
            String authority = context.getPackageName();
            String host = JdSdk.getInstance().getPackageName();
            String fileEntry = "fileprovider";
            if (!TextUtils.isEmpty(host)) {
                uri = FileProvider.getUriForFile(context, host + "." + fileEntry, file);
            } else {
                uri = FileProvider.getUriForFile(context, authority + "." + fileEntry, file);
            }
        } catch (Exception e) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                } else {
                    //复制到缓存目录后再获取 Uri
                    File cacheDir = new File(context.getCacheDir(), "huawei");
                    File cacheFile = new File(cacheDir, file.getName());
                    // The cache copy is marked for deletion when the VM exits normally.
                    cacheFile.deleteOnExit();
                    if (saveToFile(cacheFile.getAbsolutePath(), file.getAbsolutePath())) {
                        String authority = context.getPackageName();
                        String fileEntry = "fileprovider";
                        String host = JdSdk.getInstance().getPackageName();
                        if (!TextUtils.isEmpty(host)) {
                            uri = FileProvider.getUriForFile(context, host + "." + fileEntry, cacheFile);
                        } else {
                            uri = FileProvider.getUriForFile(context, authority + "." + fileEntry, cacheFile);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return uri;
    }
}
