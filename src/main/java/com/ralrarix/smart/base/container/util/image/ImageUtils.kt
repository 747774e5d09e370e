/*
 * Saves images to storage, either by encoding a Bitmap into a chosen folder or by copying an
 * already downloaded image file into a DCIM album, and can render a View into a Bitmap. Both save
 * functions first ask for external storage permission through requestPermissionWithDialog, and
 * they do all their work inside its result lambda. If permission is refused they do nothing
 * further and never call callBack. On failure they show a toast and report false with a message.
 * Both map the requested extension to a compression format the same way and always write the
 * extension in upper case.
 */
package com.ralrarix.smart.base.container.util.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.ext.permission.READ_WRITE_EXTERNAL_STORAGE
import com.ralrarix.smart.base.container.ext.permission.requestPermissionWithDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片位图对象写入文件方法
 * @param activity Activity对象
 * @param bitmap Bitmap对象
 * @param fileName 保存的文件名，不带文件后缀名
 * @param fileExtName 保存的文件后缀名
 * @param fileDirPath 要存在的文件夹路径
 * @param callBack 写入完成后的回调
 */
fun saveImageToFile(
    activity: FragmentActivity,
    bitmap: Bitmap,
    fileName: String,
    fileExtName: String,
    fileDirPath: String?,
    callBack: ((isSuccess: Boolean, resultMsg: String) -> Unit)? = null
) {
    // All of the saving work happens in this lambda, so callBack fires only after the permission
    // result arrives.
    activity.requestPermissionWithDialog(
        activity.getString(R.string.common_app_name) + activity.getString(R.string.common_write_external_permission_request_title),
        activity.getString(R.string.common_write_external_permission_request_detail),
        goSetting = true,
        *READ_WRITE_EXTERNAL_STORAGE
    ) {
        // A refusal returns silently: no toast is shown and callBack is not invoked.
        if (!it) return@requestPermissionWithDialog
//        保存到文件的方法相关逻辑
        val compressFormat: Bitmap.CompressFormat? = when (fileExtName) {
            "png", "PNG" -> Bitmap.CompressFormat.PNG
            "jpg", "JPG" -> Bitmap.CompressFormat.JPEG
            "jpeg", "JPEG" -> Bitmap.CompressFormat.JPEG
            "webp", "WEBP" -> Bitmap.CompressFormat.WEBP
            else -> null
        }

        // Only the exact lower-case or upper-case spellings listed above are accepted, so a
        // mixed-case value such as "Png" lands here.
        if (compressFormat == null) {
            ToastUtils.showToast(
                activity,
                activity.resources.getString(R.string.common_save_image_extfail)
            )
            callBack?.invoke(false, activity.resources.getString(R.string.common_save_image_extfail))
            return@requestPermissionWithDialog
        }

        // The suffix comes from the chosen format, not from the input; for example fileName
        // "photo" with "jpeg" gives "photo.JPG", and "webp" gives "photo.WEBP".
        var tempFileExtName = fileExtName
        if (Bitmap.CompressFormat.JPEG == compressFormat) {
            tempFileExtName = "JPG"
        } else {
            tempFileExtName = compressFormat.name
        }

        val finalFileName = "$fileName.$tempFileExtName"

        try {
            val filePicPath = fileDirPath
            val fileOri = File(filePicPath, finalFileName)
            // An existing file with the same name is removed, so a save replaces the earlier image
            // rather than creating a numbered copy.
            if (fileOri.exists()) {
                fileOri.delete()
            }

            // Quality 90 matters for JPEG and WEBP; PNG is lossless and ignores the quality value.
            FileOutputStream(fileOri).use { out ->
                bitmap.compress(compressFormat, 90, out)
                out.flush()
                out.close()
            }
            //得到文件的路径
            var resultPath = fileOri.absolutePath
            Log.d("filePath->", resultPath)
            // On success no toast is shown, and callBack receives the absolute path instead of a
            // message.
            callBack?.invoke(true, resultPath)
        } catch (e: Exception) {
            e.printStackTrace()
            val failMsg = activity.resources.getString(R.string.common_save_image_fail)
            ToastUtils.showToast(activity, failMsg)
            callBack?.invoke(false, failMsg)
        }
    }
}


/**
 * 图片下载保存到本地相册的方法
 * @param downloadFile 已下载到本地的图片对象
 * @param fileName 保存的文件名，不带文件后缀名
 * @param fileExtName 保存的文件后缀名
 * @param albumName 本地相册中专辑名称
 * @param successToastStr 保存图片成功的提示语
 * @param failToastStr 保存图片失败的提示语
 * @param callBack 写入完成后的回调
 */
fun saveImageToGallery(
    activity: FragmentActivity,
    downloadFile: File?,
    fileName: String,
    fileExtName: String,
    albumName: String? = null,
    successToastStr: String = activity.resources.getString(R.string.common_save_image_success),
    failToastStr: String = activity.resources.getString(R.string.common_save_image_fail),
    callBack: ((isSuccess: Boolean, resultMsg: String) -> Unit)? = null
): File? {
    // The returned value is whatever the lambda has assigned by the time
    // requestPermissionWithDialog returns; it stays null if the lambda has not run yet, or if it
    // exited before choosing a target.
    var file: File? = null
    activity.requestPermissionWithDialog(
        activity.getString(R.string.common_app_name) + activity.getString(R.string.common_write_external_permission_request_title),
        activity.getString(R.string.common_write_external_permission_request_detail),
        goSetting = true,
        *READ_WRITE_EXTERNAL_STORAGE
    ) {
        if (it) {
//        保存到相册的方法相关逻辑
            if (downloadFile == null) {
                ToastUtils.showToast(activity, failToastStr)
                callBack?.invoke(false, failToastStr)
                return@requestPermissionWithDialog
            }
            // The format is used only to validate the extension and pick the suffix; the
            // downloaded bytes are copied unchanged and are not re-encoded.
            val compressFormat: Bitmap.CompressFormat? = when (fileExtName) {
                "png", "PNG" -> Bitmap.CompressFormat.PNG
                "jpg", "JPG" -> Bitmap.CompressFormat.JPEG
                "jpeg", "JPEG" -> Bitmap.CompressFormat.JPEG
                "webp", "WEBP" -> Bitmap.CompressFormat.WEBP
                else -> null
            }

            if (compressFormat == null) {
                ToastUtils.showToast(
                    activity,
                    activity.resources.getString(R.string.common_save_image_extfail)
                )
                callBack?.invoke(
                    false,
                    activity.resources.getString(R.string.common_save_image_extfail)
                )
                return@requestPermissionWithDialog
            }

            var tempFileExtName = fileExtName
            if (Bitmap.CompressFormat.JPEG == compressFormat) {
                tempFileExtName = "JPG"
            } else {
                tempFileExtName = compressFormat.name
            }

            val finalFileName = "$fileName.$tempFileExtName"
            // The target is DCIM/<albumName or "wanjia">/<name>.
            val resultFilePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

            // 文件已存在时在文件名后追加序号
            var temp = 1
            val toFile =
                File(resultFilePath, (albumName ?: "wanjia") + "/" + finalFileName)
            file = toFile
            // The search probes names until one is free: if "a.JPG" exists it tries "a(1).JPG",
            // then "a(2).JPG", and so on. This matters because copyTo without overwrite throws
            // when the target already exists.
            while (file!!.exists()) {
                val tempFInalFileName = "$fileName($temp).$tempFileExtName"
                file = File(resultFilePath, (albumName ?: "wanjia") + "/" + tempFInalFileName)
                temp++
            }

            LogUtils.log("saveimage-file->" + file!!.absolutePath)
            try {
                // Kotlin's copyTo creates any missing parent folders, so the album folder need not
                // exist beforehand.
                downloadFile.copyTo(file!!)
            } catch (e: FileNotFoundException) {
                ToastUtils.showToast(activity, failToastStr)
                callBack?.invoke(false, failToastStr)
                e.printStackTrace()
                return@requestPermissionWithDialog
            } catch (e: IOException) {
                ToastUtils.showToast(activity, failToastStr)
                callBack?.invoke(false, failToastStr)
                e.printStackTrace()
                return@requestPermissionWithDialog
            } catch (e: Exception) {
                ToastUtils.showToast(activity, failToastStr)
                callBack?.invoke(false, failToastStr)
                e.printStackTrace()
                return@requestPermissionWithDialog
            }

            // Broadcasting the scan request lets the media store index the new file so it appears
            // in the gallery.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file)
            intent.data = uri
            activity.sendBroadcast(intent)
            ToastUtils.showToast(activity, successToastStr)
            callBack?.invoke(true, successToastStr)
        }
    }

    return file
}

fun getBitmapFromView(view: View): Bitmap {
    // createBitmap throws if the view has not been measured and its width or height is 0. RGB_565
    // has no alpha channel, so any transparent areas become opaque.
    val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
    val canvas = Canvas(returnedBitmap)
    // Laying the view out again with its current bounds keeps its position unchanged before
    // drawing.
    view.layout(view.left, view.top, view.right, view.bottom)
    val bgDrawable = view.background
    // When the view has no background, the canvas is filled with white first, so uncovered pixels
    // are white rather than black.
    if (bgDrawable != null) {
        bgDrawable.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    view.draw(canvas)
    return returnedBitmap
}
