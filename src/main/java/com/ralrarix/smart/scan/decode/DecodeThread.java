/*
 * Decodes a barcode from an image file on a background thread and reports back on the main thread.
 * run gets a file from PictureUtil's compressImg2FileNotChangeMeasure, then tries to decode it at
 * sample sizes 1 to 32 and stops at the first success. The outcome is posted through a main-looper
 * Handler to the DecodeCallback. An empty path with a callback reports failure without decoding,
 * and a null callback gets nothing.
 */
package com.ralrarix.smart.scan.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralrarix.smart.base.common.log.LogUtils;
import com.ralrarix.smart.base.network.uploadfile.PictureUtil;

import java.io.File;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

public class DecodeThread extends Thread {
    private DecodeCallback callback;
    private String  imagePath;
    //主线程的Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Overwritten on each attempt, so it holds the bitmap from the latest attempt.
     */
    private Bitmap decodedBitmap;

    public DecodeThread(String photoPath, DecodeCallback callback) {
        imagePath = photoPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        //开启解码线程


        if(!TextUtils.isEmpty(imagePath)&&callback!=null){

            // Reached only when imagePath is non-empty and callback is non-null. An empty
            // imagePath with a callback reports failure instead.
            Result result = null;
            //图片压缩
            File file = PictureUtil.getInstance().compressImg2FileNotChangeMeasure(imagePath,150);

            //尝试采样参数，i为2的几次幂
            for (int i = 0; i <= 5; i++) {
                try {
                    // 1 << i gives sample sizes 1, 2, 4, 8, 16 and 32. For example, i = 3 asks for
                    // an image at 1/8 of the width and height. Smaller images are tried only after
                    // the larger ones fail.
                    decodedBitmap =decodeSampledBitmap(file.getPath(),1 << i);

                    MultiFormatReader reader = new MultiFormatReader();
                    // 解码的参数
                    Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
                    // 可以解析的编码类型
                    Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
                    decodeFormats.addAll(BarcodeFormatGroups.FIRST_FORMAT_GROUP);
                    decodeFormats.addAll(BarcodeFormatGroups.SECOND_FORMAT_GROUP);
                    decodeFormats.addAll(BarcodeFormatGroups.THIRD_FORMAT_GROUP);

                    // 设置解析配置参数
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
                    hints.put(DecodeHintType.TRY_HARDER, true);
                    hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
                    // Hashtable.put replaces the list stored by the put above, so every ZXing
                    // BarcodeFormat is allowed.
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));

                    // 设置解析配置参数
                    reader.setHints(hints);

                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(decodedBitmap)));
                    // decodeWithState throws when no code is found. The same happens when a null
                    // bitmap reaches BitmapLuminanceSource. Either way the catch moves on to the
                    // next sample size.
                    result = reader.decodeWithState(binaryBitmap);
                    Log.i("解析结果",result.getText());
                    // Keeps the first successful result. If all six attempts throw, result stays
                    // null.
                    break;
                }catch (Exception e){
                    e.printStackTrace();
                    Log.i("解析结果",e.toString()+",i="+(i));
                    continue;
                }
            }


            //回调
            final Result finalResult =result;
            // The result is copied to a final local so the Runnable can capture it. A null result
            // means failure.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(finalResult !=null){
                        callback.onDecodeSuccess(finalResult);
                    }else {
                        callback.onDecodeFailure();
                    }
                }
            });

        }else if(callback!=null){
            // With a null callback, neither branch runs, so no Runnable is posted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDecodeFailure();
                }
            });
        }
    }
    private static Bitmap decodeSampledBitmap(String pathName,
                                              int sampleSize) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight for the log
        // lines and returns no pixels.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        LogUtils.log("解析结果--->"+opts.outWidth + "  " + opts.outHeight);
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        LogUtils.log("解析结果---outWidth,outHeight>" + opts.outWidth + "  " + opts.outHeight);
        LogUtils.log("解析结果---inSampleSize>" + opts.inSampleSize);

        LogUtils.log("解析结果--->"+pathName);
        // This second decode loads the pixels at the requested sample size. It can return null if
        // the file cannot be decoded, which fails that attempt in the caller.
        bitmap = BitmapFactory.decodeFile(pathName, opts);

        return bitmap;
    }

}
