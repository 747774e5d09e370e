/*
 * Holds file helpers for copying app data, naming files, building an APK install intent and
 * choosing a storage root. copyAppData sends each source to copyRecursive, which walks directories
 * and passes each file to copyFile. copyFile returns the bytes it copied, and copyRecursive adds
 * those counts up through the recursion. The object keeps no state, and all work runs on the
 * calling thread.
 */
package com.ralrarix.smart.base.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.ralrarix.smart.base.common.log.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 *
 * @Description: File utils
 */
object FileUtils {
    /**
     * 复制本地的appData（数据库、文件等）到日志目录中
     *
     * @param activity Activity
     */
    fun copyAppData(activity: Activity) {
        // Databases are copied first, each to the log path with the database name appended. Their
        // toast shows only when at least one database exists.
        val dbs = activity.databaseList()
        if (dbs != null && dbs.isNotEmpty()) {
            // copy DBs
            for (db in dbs) {
                val filePath = activity.getDatabasePath(db).absolutePath
                copyFile(activity, filePath, StoragePaths.getJmdnslogPath().toString() + db)
            }
            ToastUtils.showToast(activity, "copy dbs done!")
        }

        // The cache is copied only when it is a directory with entries. Its contents land directly
        // in the log path, not in a subfolder.
        val cacheFile = File(StoragePaths.getCachePath())
        if (cacheFile.exists() && cacheFile.isDirectory) {
            val files = cacheFile.listFiles()
            if (files != null && files.isNotEmpty()) {
                copyRecursive(activity, cacheFile.absolutePath, StoragePaths.getJmdnslogPath())
            }
        }

        // copy App's FilesFile
        val innerFile = activity.filesDir
        if (innerFile.exists()) {
            copyRecursive(activity, innerFile.absolutePath, StoragePaths.getJmdnslogPath())
        }

        //copy shared prefs
        val sharePrefsFile = innerFile.parent + "/shared_prefs/"
        File(sharePrefsFile).also {
            if (it.exists()) {
                copyRecursive(activity, it.absolutePath, StoragePaths.getJmdnslogPath())
            }
        }
        ToastUtils.showToast(activity, "copy files done!")
    }

    /**
     * 递归复制文件或文件夹
     *
     * @param context 上下文 path : 文件或文件夹 dst 要复制到的平级目录
     */
    private fun copyRecursive(context: Context, path: String, dst: String): Int {
        // A plain file is copied straight to dst. A directory creates dst and recurses, so with
        // path /cache and dst /log the file /cache/img/a.png ends up at /log/img/a.png. The result
        // is the total number of bytes copied.
        val file = File(path)
        var copyRes = 0
        if (!file.isDirectory) {
            return copyFile(context, path, dst)
        }
        val files = file.listFiles()
        if (files != null) {
            File(dst).mkdirs()
            for (sb in files) {
                copyRes += copyRecursive(context, sb.absolutePath, dst + File.separator + sb.name)
            }
        }
        return copyRes
    }

    /**
     * 复制文件
     *
     * @param context 上下文 path : 文件 dst 要复制到的位置
     */
    private fun copyFile(context: Context, path: String, dst: String): Int {
        var `is`: InputStream? = null
        var os: OutputStream? = null
        var copyRes = 0
        try {
            `is` = if (path.contains("assets")) {
                val assetPath = extractAssetPath(path)
                if (assetPath != null) context.assets.open(assetPath) else null
            } else {
                FileInputStream(path)
            }
            os = FileOutputStream(dst)
            // Copies in 1024-byte chunks until read stops returning a positive count. A 2500-byte
            // file takes reads of 1024, 1024 and 452, so copyRes is 2500.
            val buf = ByteArray(1024)
            var len: Int
            if (`is` != null) {
                while ((`is` as InputStream?)!!.read(buf).also { len = it } > 0) {
                    os!!.write(buf, 0, len)
                    copyRes += len
                }
            }
            os!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            os?.close()
            `is`?.close()
            if (copyRes != 0) {
                LogUtils.logDebug("success copy file:" + path + " to:" + dst)
            }
        }
        return copyRes
    }

    fun extractAssetPath(src: String): String? {
        if (!src.contains("assets://")) {
            return null
        }
        val index = src.indexOf("assets://")
        return src.substring(index + "assets://".length)
    }

    /**
     * 从拼接字符串中获取文件名称
     */
    fun getFileName(uri: String): String? {
        // Takes the text after the last separator, so "/a/b/c.jpg" gives "c.jpg". An empty string,
        // a string with no separator or one ending in a separator like "/a/b/" gets a random UUID
        // name ending in ".unknown".
        var imageName = UUID.randomUUID().toString() + ".unknown"
        if (!TextUtils.isEmpty(uri)) {
            val separator = File.separator
            val filenamePos = uri.lastIndexOf(separator)
            if (-1 != filenamePos && filenamePos != uri.length - 1) {
                imageName = uri.substring(filenamePos + 1)
            }
        }
        return imageName
    }

    /**
     * 构建安装apk intent
     *
     * @param context  context
     * @param filePath .apk file path
     * @return Intent
     */
    fun buildApkIntent(context: Context, filePath: String?): Intent {
        val install = Intent()
        install.action = Intent.ACTION_VIEW
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val apkFile = File(filePath)
        var apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            apkUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
            //Granting Temporary Permissions to a URI
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            apkUri = Uri.fromFile(apkFile)
        }
        install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        return install
    }

    fun getAvailableFile(from: File): File {
        val nameParts = splitFileName(from)
        return generateUniqueFile(from, nameParts[0], nameParts[1])
    }

    private fun splitFileName(file: File): Array<String> {
        val fileName = file.name
        // Splits at the last dot. "a.tar.gz" gives "a.tar" and ".gz", a name with no dot gets an
        // empty extension, and ".hidden" gets an empty name.
        val dotIndex = fileName.lastIndexOf(".")
        var name = fileName
        var extension = ""
        if (dotIndex == -1) {
            name = fileName
            extension = ""
        } else {
            name = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        }
        return arrayOf(name, extension)
    }

    private fun generateUniqueFile(parent: File, name: String?, extension: String?): File {
        val parentFile = parent.parentFile
        if (!parentFile.exists()) {
            parentFile.mkdir()
        }
        var newFile: File = File(parentFile, name + extension)
        var index = 1

        // Generate a unique filename
        while (newFile.exists() && index < Int.MAX_VALUE) {
            val newName = name + "(" + index + ")" + extension
            newFile = File(parentFile, newName)
            index++
        }
        return newFile
    }

    //获取文件存储路径
    fun getStorageDir(context: Context): String {
        // With mounted media, Q and later use the app-specific external files directory and older
        // versions use the shared external storage root. Without mounted media, the system root
        // directory is returned.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir(null)
            } else {
                Environment.getExternalStorageDirectory()
            }
        } else {
            Environment.getRootDirectory()
        }.toString()
    }
}
