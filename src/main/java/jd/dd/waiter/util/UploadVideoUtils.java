/*
 * Builds a VideoInfo for a local video file: it renders a thumbnail, writes it as a JPEG under the
 * app's image cache on external storage, and collects the file size, extension and duration. The
 * cache path is built from getSDCardPath, APP_DATA_DIR and IMAGE_CACHE_DIR, and missing
 * directories are created on demand.
 */
package jd.dd.waiter.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jd.dd.waiter.ui.utils.DDDensityUtils;

public class UploadVideoUtils {

    /**
     * 应用的下载以及数据包目录
     */
    public static final String APP_DATA_DIR = "/JDIM";
    private static final String IMAGE_CACHE_DIR = "/cache/image";

    /**
     * Result holder; duration is in seconds and size in bytes, as filled by createVideoInfo.
     */
    public static class VideoInfo {
        public String path;
        public String thumbnailPath;
        public int duration;
        public int thumbnailWidth;
        public int thumbnailHeight;
        public long size;
        public String format;
    }

    public static VideoInfo createVideoInfo(final String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        File parentFolder = getImageCacheDir();
        File thumbFile = new File(parentFolder, "thumb_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            // When no frame can be extracted, a 136x182 dp solid-color bitmap is used instead, so
            // a thumbnail file is still written.
            bitmap = Bitmap.createBitmap(DDDensityUtils.dp2px(136), DDDensityUtils.dp2px(182), Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.parseColor("#BABABA"));
        }
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            saveBitmap(bitmap, thumbFile);
            File videoFile = new File(videoUrl);
            videoInfo.path = videoUrl;
            videoInfo.thumbnailPath = thumbFile.getAbsolutePath();
            videoInfo.thumbnailWidth = bitmapWidth;
            videoInfo.thumbnailHeight = bitmapHeight;
            // format is the text after the last dot in the path, e.g. "clip.mp4" gives "mp4";
            // without a dot it stays null.
            if (videoUrl.contains(".")) {
                videoInfo.format = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
            }
            videoInfo.size = videoFile.length();
            // MediaPlayer reports milliseconds, truncated here to whole seconds, e.g. 65400 ms
            // becomes 65; an unreadable file yields 0.
            videoInfo.duration = (int) (getRingDuring(videoUrl) / 1000);
            return videoInfo;
        }
        return null;

    }

    private static long getRingDuring(String mUri) {
        // The player is released in finally on every path, including after a successful return.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mUri);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return 0;
    }

    /**
     * Any existing file is deleted and recreated, then the bitmap is written as JPEG at quality
     * 100; IO errors are printed, not thrown, so callers cannot tell whether the save worked.
     */
    private static void saveBitmap(Bitmap bm, File f) {
        FileOutputStream out = null;
        try {
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            } else {
                f.delete();
                f.createNewFile();
            }
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 图片缓存目录
    public static File getImageCacheDir() {
        String path = getAppDataPath() + IMAGE_CACHE_DIR;
        final File imageCacheDir = new File(path);
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs();
        }
        return imageCacheDir;
    }


    public static String getAppDataPath() {
        final String path = getSDCardPath() + APP_DATA_DIR;
        isDirAvailable(path, true);
        return path;
    }

    /**
     * With check true a missing directory is created and the result says whether it now exists;
     * with false it only tests existence.
     */
    public static boolean isDirAvailable(final String path, final boolean check) {
        final File file = new File(path);
        if (check) {
            return file.exists() || file.mkdirs();
        } else {
            return file.exists();
        }
    }

    public static String getSDCardPath() {
        return getSDCardFile().getAbsolutePath();
    }

    public static File getSDCardFile() {
        return Environment.getExternalStorageDirectory();
    }
}
