/*
 * Decodes image files into memory-bounded bitmaps, corrects their EXIF rotation, and builds center
 * crops, re-saved copies and size checks on top of that decode. Decoding enters through
 * getFitSampleBitmap, which checks the path and calls fitSampleBitmap. That method reads only the
 * header bounds, gets the EXIF degree from readPictureDegree, picks a sample size with
 * getFitInSampleSize, decodes, then rotates. centerCropImageWithRate and reSavePicture write their
 * results through FileUtils.saveBitmap and return the written path, or null on any failure.
 * isOverSize tries the stored media dimensions first, then the file header, and decodes the image
 * only as a last resort.
 */
package com.jd.lib.mediamaker.utils;

import media.maker.core.common.log.LogUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import com.jd.lib.mediamaker.jack.utils.AmDpiUtil;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.io.File;

public class BitmapUtil {

    /**
     * Returns null unless the file exists and both rates are positive. The crop's width-to-height
     * aspect is heightRate:widthRate.
     */
    public static String centerCropImageWithRate(Context context, String path, int destWidth, int destHeight, String savePath, float heightRate, float widthRate) {
        if (!TextUtils.isEmpty(path) && FileUtils.isFileExist(path) && !(heightRate <= 0) && !(widthRate <= 0)) {
            Bitmap dest = getFitSampleBitmap(context, path, destWidth, destHeight);
            if(dest != null && !dest.isRecycled()) {
                float width = dest.getWidth();
                float height = dest.getHeight();
                int nw, nh;
                // A bitmap wider than the target keeps its full height and trims its width;
                // otherwise it keeps its full width and trims its height. For example, 1000x500
                // with both rates 1 gives a ratio of 2 > 1, so nw=500, nh=500, sx=250, sy=0.
                if (width / height > heightRate / widthRate) {
                    nw = (int) (height * heightRate / widthRate);
                    nh = (int) height;
                } else {
                    nw = (int) width;
                    nh = (int) (width * widthRate / heightRate);
                }
                int sx = (int) ((width - nw) / 2f);
                int sy = (int) ((height - nh) / 2f);
                Bitmap output = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Matrix matrix = new Matrix();
                // The negative offset moves the centered region to the output's origin. The canvas
                // bounds clip everything outside it.
                matrix.postTranslate(-sx, -sy);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(dest, matrix, paint);
                String outPath = FileUtils.saveBitmap(output, savePath);
                if (!TextUtils.isEmpty(outPath) && FileUtils.isFileExist(outPath))
                    return outPath;
            }
        }
        return null;
    }

    /**
     * 不改变原始比例
     */
    public static Bitmap fitSampleBitmap(Context context, String filePath, int widthLimit, int heightLimit) {
        Bitmap bit;

        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, o);

        // An unreadable file leaves negative dimensions, so null is returned before any full
        // decode.
        if (o.outHeight < 0 || o.outWidth < 0) {
            return null;
        }

        int orientation = readPictureDegree(filePath);

        // The orientation is passed in so the limits are compared against the upright size, not
        // the stored one.
        o.inSampleSize = getFitInSampleSize(context, o, orientation, widthLimit, heightLimit);

        o.inJustDecodeBounds = false;
        bit = BitmapFactory.decodeFile(filePath, o);
        // Rotation happens only for a nonzero degree and a successful decode.
        if (!(orientation == 0 || bit == null)) {
            bit = rotateBitmap(bit, orientation);
        }
        return bit;
    }

    public static int getFitInSampleSize(Context context, BitmapFactory.Options options, int orientation, int destRequestWidth,
                                         int destRequestHeight) {
        int inSampleSize = 1;
        int orignalWidth;
        int oringinalHeight;

        // At 90 or 270 degrees the stored width becomes the displayed height, so the two are
        // swapped.
        if (orientation == 90 || orientation == 270) {
            orignalWidth = options.outHeight;
            oringinalHeight = options.outWidth;
        } else {
            orignalWidth = options.outWidth;
            oringinalHeight = options.outHeight;
        }

        // No sampling is needed when both sides already fit. Otherwise the larger rounded ratio
        // wins. For example, 4000x3000 against 1080x1920 gives round(3.70)=4 and round(1.56)=2, so
        // the size is 4. Rounding to nearest means a ratio of 2.4 gives 2, and the decoded side
        // can then exceed its limit.
        if (orignalWidth > destRequestWidth || oringinalHeight > destRequestHeight) {

            float widthRatio = Math.round((float) orignalWidth / (float) destRequestWidth);
            float heightRatio = Math.round((float) oringinalHeight / (float) destRequestHeight);

            inSampleSize = (int) Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    public static Bitmap getFitSampleBitmap(Context context, String pathName) {
        // The screen size serves as the decode limit.
        int destRequestWidth = AmDpiUtil.getScreenWidth(context);
        int destRequestHeight = AmDpiUtil.getScreenHeight(context);
        return getFitSampleBitmap(context, pathName, destRequestWidth, destRequestHeight);

    }

    public static Bitmap getFitSampleBitmap(Context context, String pathName, int destRequestWidth, int destRequestHeight) {
        // Any Exception or Error, such as running out of memory, triggers a gc and one retry. That
        // retry sits outside the try, so a second failure propagates to the caller.
        try {
            if (!TextUtils.isEmpty(pathName)) {
                File bitmapFile = new File(pathName);
                if (bitmapFile.exists()) {
                    return fitSampleBitmap(context, pathName, destRequestWidth, destRequestHeight);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Runtime.getRuntime().gc();
            return fitSampleBitmap(context, pathName, destRequestWidth, destRequestHeight);

        } catch (Error err) {
            Runtime.getRuntime().gc();
            err.printStackTrace();
            return fitSampleBitmap(context, pathName, destRequestWidth, destRequestHeight);
        }

        return null;
    }

    public static boolean isOverSize(Context context, LocalMedia media, int maxWidth, int maxHeight){
        // Returns true when either limit is zero or negative.
        boolean ret = true;
        if(maxWidth > 0 && maxHeight > 0) {
            if(media.getWidth() > 0 && media.getHeight() > 0) {
                // True only when both stored sides reach their limits. For example, 1080x1920
                // against 1080x1920 gives true.
                ret = !(media.getWidth() < maxWidth || media.getHeight() < maxHeight);
            } else if(!TextUtils.isEmpty(media.getPath()) && FileUtils.isFileExist(media.getPath())){
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(media.getPath(), o);
                // Here the header check needs both sides strictly larger. Valid but smaller bounds
                // give false.
                if(o.outHeight > maxHeight && o.outWidth > maxWidth) {
                    ret = true;
                } else if(o.outWidth > 0 && o.outHeight > 0) {
                    ret = false;
                } else {
                    // When the header gives no bounds, the file is decoded at screen size and
                    // compared with >=. The bitmap is recycled at once because only its sampled
                    // dimensions are needed.
                    Bitmap dest = getFitSampleBitmap(context, media.getPath());
                    int w = dest != null ? dest.getWidth() : 0;
                    int h = dest != null ? dest.getHeight() : 0;
                    if (dest != null && (!dest.isRecycled())) {
                        dest.recycle();
                    }
                    ret = w >= maxWidth && h >= maxHeight;
                }
            } else {
                // A missing path or file counts as not oversized.
                ret = false;
            }
        }
        return ret;
    }

    /**
     * The saved copy is sampled to width and height and already upright.
     */
    public static String reSavePicture(Context context, String origin, String outFilePath, int width, int height) {
        if (!TextUtils.isEmpty(origin) && FileUtils.isFileExist(origin)) {
            Bitmap dest = getFitSampleBitmap(context, origin, width, height);
            if(dest != null && !dest.isRecycled()) {
                String outPath = FileUtils.saveBitmap(dest, outFilePath);
                if (!TextUtils.isEmpty(outPath) && FileUtils.isFileExist(outPath))
                    return outPath;
            }
        }
        return null;
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;

        // Older SDKs get 0, meaning no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            // 不支持图片旋转角度的获取 直接返回0
            return 0;
        }

        try {
            if (TextUtils.isEmpty(path) || !(new File(path)).exists()) {
                return 0;
            }
            ExifInterface exifInterface = new ExifInterface(path);
            /** 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转 */
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three rotate tags map to degrees. Normal, flipped, transposed or missing
            // tags leave 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (Throwable t) {
            // Read failures are logged and fall through to return 0.
            LogUtils.e("ExifUtil", t);
        }

        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bm     需要旋转的图片
     * @param degree 旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap bm, int degree) {
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels, and the matrix swaps the output's width and height
        // for 90 and 270. The source bitmap is not recycled here.
        returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        return returnBm;
    }

}
