package jd.dd.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File kinds by extension. A type int is the index of the extension in EXTENSIONS (-1 unknown); the
 * families are ranges of that table.
 */
public class FileType {

    private static final String[] EXTENSIONS = {
            // 0..5 images
            "jpg", "jpeg", "png", "gif", "bmp", "webp",
            // 6..8 excel
            "xls", "xlsx", "csv",
            // 9..10 word
            "doc", "docx",
            // 11..12 exe
            "exe", "apk",
            // 13..17 audio
            "mp3", "amr", "wav", "aac", "m4a",
            // 18..19 powerpoint
            "ppt", "pptx",
            // 20..21 text
            "txt", "log",
    };

    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // There is no extension when the name has no dot, when the last dot lies in a folder part
        // (as in "a.b/c"), or when the name ends in a dot. A name like ".log" still yields "log".
        if (dot < 0 || dot < slash || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static int getTypeIntByExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return -1;
        }
        // Lower-casing lets "PNG" match "png" at index 2. An unlisted extension gives -1, which
        // every isX range rejects.
        String ext = extension.toLowerCase(Locale.ROOT);
        for (int i = 0; i < EXTENSIONS.length; i++) {
            if (EXTENSIONS[i].equals(ext)) {
                return i;
            }
        }
        return -1;
    }

    public static int getTypeInt(String path) {
        return getTypeIntByExtension(getExtension(path));
    }

    public static String getMimeType(String path) {
        String ext = getExtension(path);
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static boolean isImage(int type) {
        return type >= 0 && type <= 5;
    }

    public static boolean isExcel(int type) {
        return type >= 6 && type <= 8;
    }

    public static boolean isWord(int type) {
        return type >= 9 && type <= 10;
    }

    public static boolean isExe(int type) {
        return type >= 11 && type <= 12;
    }

    public static boolean isAudio(int type) {
        return type >= 13 && type <= 17;
    }

    public static boolean isPowerPoint(int type) {
        return type >= 18 && type <= 19;
    }

    public static boolean isTxt(int type) {
        return type >= 20 && type <= 21;
    }
}
