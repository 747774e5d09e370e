package com.ralrarix.smart.base.network.uploadfile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.ralrarix.smart.base.common.util.AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses pictures before upload: each picture is re-encoded as JPEG, lowering the quality
 * (and then the size) until it fits the given number of KB, and written to the app's cache.
 * Work runs on the upload thread pool; callbacks run on the main thread, onSuccess once per
 * picture in the given order, then onComplete.
 */
class PictureUtil private constructor() {

    companion object {
        private val INSTANCE = PictureUtil()

        @JvmStatic
        fun getInstance(): PictureUtil = INSTANCE
    }

    abstract class CompressCallBack<T> {
        abstract fun onSuccess(file: T)
        abstract fun onError(e: Throwable)
        abstract fun onComplete()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun getFileByAsync(paths: List<String>, callBack: CompressCallBack<File>, maxSizeKB: Int) {
        UploadFileExecutors.networkIO.execute {
            try {
                for (path in paths) {
                    val file = compress(path, maxSizeKB)
                    mainHandler.post { callBack.onSuccess(file) }
                }
                mainHandler.post { callBack.onComplete() }
            } catch (e: Throwable) {
                mainHandler.post { callBack.onError(e) }
            }
        }
    }

    private fun compress(path: String, maxSizeKB: Int): File {
        val source = File(path)
        val maxBytes = maxSizeKB.toLong() * 1024
        // Already small enough: upload as it is.
        if (source.length() in 1..maxBytes) return source
        var bitmap = BitmapFactory.decodeFile(path)
            ?: throw IllegalArgumentException("not a picture: $path")
        val out = ByteArrayOutputStream()
        var quality = 90
        while (true) {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes) break
            if (quality > 10) {
                quality -= 10
            } else {
                // Lowest quality still too big: halve the picture and try again.
                val smaller = Bitmap.createScaledBitmap(
                    bitmap, maxOf(1, bitmap.width / 2), maxOf(1, bitmap.height / 2), true
                )
                if (smaller == bitmap) break
                bitmap.recycle()
                bitmap = smaller
                quality = 90
            }
        }
        val dir = File(AppContextHolder.getContext().cacheDir, "compress")
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        FileOutputStream(target).use { it.write(out.toByteArray()) }
        bitmap.recycle()
        return target
    }

    /** Re-encodes the picture as JPEG at falling quality until it fits maxSizeKB; width and height are kept. */
    fun compressImg2FileNotChangeMeasure(path: String, maxSizeKB: Int): File {
        val source = File(path)
        val maxBytes = maxSizeKB.toLong() * 1024
        if (source.length() in 1..maxBytes) return source
        val bitmap = BitmapFactory.decodeFile(path) ?: return source
        val out = ByteArrayOutputStream()
        var quality = 90
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxBytes && quality > 0)
        val dir = File(AppContextHolder.getContext().cacheDir, "compress")
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        FileOutputStream(target).use { it.write(out.toByteArray()) }
        return target
    }
}
