/*
 * Reads the EXIF orientation tag of the image file at a path and turns it into a rotation in
 * degrees: 0, 90, 180 or 270.
 */
package com.weltetia.common.utils;

import android.media.ExifInterface;
import android.os.Build;

import com.weltetia.sdk.oklog.OKLog;

import java.io.IOException;

public class ExifUtil {

    private static final String TAG = "ExifUtil";

    /**
     * 读取图片的旋转的角度
     * 
     * @param path
     *            图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        // ExifInterface exists only from API level 5 (ECLAIR), so older devices report no
        // rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            return 0;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, which gives 0.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped, e.g. ORIENTATION_ROTATE_270 gives 270;
            // flip and transpose values fall through and leave 0.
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
        } catch (IOException e) {
            // A file that cannot be read is logged and treated as unrotated.
            OKLog.e(TAG,e);
        }
        return degree;
    }

}
