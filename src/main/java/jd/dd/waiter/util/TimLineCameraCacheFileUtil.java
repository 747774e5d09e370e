package jd.dd.waiter.util;

import android.content.Context;

import java.io.File;

public class TimLineCameraCacheFileUtil {
    //创建照片的地址
    public static String CreateCameraPhotoPath(Context context) {

        //图片名字
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //创建去向
        String iconPath = null;
        try {
            // Named by the current milliseconds, so two calls in the same millisecond return the
            // same path. With no external cache dir, the exception is logged and null is returned.
            iconPath = context.getExternalCacheDir().getAbsolutePath() + "/" + timeStamp + ".jpg";

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return iconPath;
    }

    //清除图片缓存
    public static void ClearCameraPhotoCache(Context context) {
        File iconFile = null;
        // Deletes the whole external cache directory, including the directory itself, not just the
        // photos. Does nothing when there is no external cache dir.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        String iconPath = cacheDir.getAbsolutePath();
        iconFile = new File(iconPath);
        DeleteFile(iconFile);
    }

    private static void DeleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            if (file.isDirectory()) { // 判断是否是目录
                File files[] = file.listFiles(); // 声明目录下所有的文件 files[];
                if (files != null && files.length > 0) {
                    for (File myFile : files) { // 遍历目录下所有的文件
                        DeleteFile(myFile); // 把每个文件用这个方法进行迭代
                    }
                } else {
                    file.delete();
                }
                // After the children are gone, this call deletes the now-empty directory.
                file.delete(); // 删除空目录
            } else if (file.isFile()) { // 判断是否是文件
                if (file.exists()) { // 判断是否存在
                    file.delete(); // 删除文件
                }
            }
        }
    }
}
