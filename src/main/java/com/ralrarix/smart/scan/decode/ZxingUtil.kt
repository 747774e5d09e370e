/*
 * Turns text into QR code bitmaps with ZXing, optionally painting a logo bitmap into the centre,
 * and starts decoding of an image file on a DecodeThread. Encoding flows from the two short
 * creatQcodeBitmap overloads into creatQcodeBitmapWithLogo. That method encodes a BitMatrix,
 * converts it to pixels with createBitmap and, when a logo is given, overlays it with mergeBitmap.
 * A single lazily built instance is reached through getInstance.
 */
package com.ralrarix.smart.scan.decode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.ralrarix.smart.base.common.log.LogUtils

class ZxingUtil {
    /**
     * ARGB ints: -0x1 is 0xFFFFFFFF (opaque white) and -0x1000000 is 0xFF000000 (opaque black),
     * used per module in createBitmap.
     */
    private val WHITE = -0x1
    private val BLACK = -0x1000000

    companion object ZxingCompanion{
        /**
         * Kotlin's lazy is synchronized by default, so one shared instance is created on the first
         * getInstance call.
         */
        private val zxingUtil: ZxingUtil by lazy { ZxingUtil() }
        fun getInstance() = getLazyInstance()
        private fun getLazyInstance() = zxingUtil
    }
    /**
     * 创建二维码位图 (宽高固定为 200)
     * @param contents   扫描内容
     * @return 二维码位图
     */
    fun creatQcodeBitmap(contents: String?): Bitmap? {
        return creatQcodeBitmap(200, 200, contents)
    }

    /**
     * 创建二维码位图
     * @param width     二维码宽度
     * @param height    二维码高度
     * @param contents   扫描内容
     * @return 二维码位图
     */
    fun creatQcodeBitmap(width: Int, height: Int, contents: String?): Bitmap? {
        return creatQcodeBitmapWithLogo(width, height, contents,null)
    }

    /**
     * 创建二维码位图 (如果有logo,则创建有logo的二维码,否则创建无logo二维码)
     * @param width     二维码宽度
     * @param height    二维码高度
     * @param contents   二维码中包含的文本内容
     * @param logoBitmap    LOGO位图对象
     * @return 二维码位图
     */
    fun creatQcodeBitmapWithLogo(width: Int,height: Int,
                                 contents: String?, logoBitmap: Bitmap?):Bitmap? {
        // 配置二维码参数
        val hst: MutableMap<EncodeHintType, Any> = HashMap()
        hst[EncodeHintType.CHARACTER_SET] = "UTF-8" // 设置字符编码
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M // 设置二维码容错性
        // MARGIN sets the quiet-zone border width in modules around the code.
        hst[EncodeHintType.MARGIN] = 2
        var qr: Bitmap? = null
        try {
            // 获取二维码数据矩阵
            val bitMatrix = MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hst)

            // 获取二维码像素数组
            qr = createBitmap(bitMatrix)
            // 如果有logo,则设置logo
            if (logoBitmap != null){
                // logo大小占二维码的1/8
                val left = width * 1 / 2 - width * 1 / 8 / 2
                val top = height * 1 / 2 - height * 1 / 8/ 2
                val right = width * 1 / 2 + width * 1 / 8/ 2
                val bottom = height * 1 / 2 + height * 1 / 8/ 2
                val logoRect = Rect(left, top, right, bottom)
                // Returns null instead of the plain code when mergeBitmap rejects the inputs, for
                // example a logo that is already recycled.
                return mergeBitmap(qr, logoBitmap, logoRect)
            }
            return qr
        } catch (e: WriterException) {
            e.printStackTrace()
        }finally {
            // The finally block runs after the return value has been computed, so the logo is
            // recycled only after it has been drawn; callers must not reuse a logo bitmap they
            // passed in.
            logoBitmap?.recycle()
        }
        // Reached only after a WriterException, when qr is still null.
        return qr
    }


    /**
     * 根据二维码数据创建位图(这里生成的是黑色的二维码,如需其它颜色二维码,可自行修改)
     * @param matrix    二维码数据矩阵
     * @return 二维码位图
     */
    fun createBitmap(matrix: BitMatrix):Bitmap{
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)

        // Row-major fill: index y * width + x matches the stride of width passed to setPixels
        // below.
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (matrix[x, y]) {
                    pixels[y * width + x] = BLACK
                } else {
                    pixels[y * width + x] = WHITE
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * 合并两张位图(将logo嵌入二维码)
     *
     * @param backBitmap    被嵌入的（背景）二维码位图,不能为空
     * @param frontBitmap   需要嵌入(小图标)的位图,可以为空
     * @param baseRect          二维码上需要被嵌入的位置矩形范围
     * @return 合并后的位图，任一位图为空或已回收时返回 null
     */
    fun mergeBitmap(backBitmap: Bitmap?, frontBitmap: Bitmap?, baseRect: Rect?)
            : Bitmap? {
        if (backBitmap == null || backBitmap.isRecycled
                || frontBitmap == null || frontBitmap.isRecycled) {
            LogUtils.log("backBitmap=" + backBitmap + ";frontBitmap=" + frontBitmap)
            return null
        }
        // Canvas needs a mutable bitmap, so drawing goes onto a mutable ARGB copy and backBitmap
        // itself is left unchanged.
        val bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        LogUtils.log("canvas:" + canvas.width + " " + canvas.height)
        // The whole front bitmap is scaled into baseRect; a null baseRect throws here because of
        // !!.
        canvas.drawBitmap(frontBitmap, Rect(0, 0, frontBitmap.width, frontBitmap.height), baseRect!!, null)
        return bitmap
    }

    fun decodeQRCode(path: String, callback:DecodeCallback){
        // Returns immediately; the outcome is reported only through the DecodeCallback.
        val decodeThread = DecodeThread(path,callback)
        decodeThread.start()
    }

}
