package app.media.picker.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** What kind of media a file is, by its mime type and extension. */
public class MediaFileUtils {
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif", ".heic"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mov", ".mkv", ".webm", ".avi"};

    /** A video by mime type ("video/..."), or by extension too; mustExist also wants the file there. */
    public static boolean isVideo(String path, String mimeType, boolean mustExist) {
        boolean video = (mimeType != null && mimeType.startsWith("video")) || hasExtension(path, VIDEO_EXT);
        return video && (!mustExist || (!TextUtils.isEmpty(path) && new File(path).isFile()));
    }

    /** An existing file with a picture's extension. */
    public static boolean isImageFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile() && hasExtension(path, IMAGE_EXT);
    }

    /** A picture mime type ("image/..."); an unknown (empty) type counts as a picture. */
    public static boolean isImageType(String mimeType) {
        return TextUtils.isEmpty(mimeType) || mimeType.startsWith("image");
    }

    private static boolean hasExtension(String path, String[] extensions) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
