/*
 * Maps file extensions to content types with one shared instance whose table is filled once in the
 * private constructor; StorageObject calls it to fill a missing content type when a file is
 * attached.
 */
package com.jd.jss.sdk.service.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Content types by file extension ("application/octet-stream" for the rest). */
public class Mimetypes {
    public static final String DEFAULT = "application/octet-stream";
    private static final Mimetypes INSTANCE = new Mimetypes();
    private final Map<String, String> types = new HashMap<>();

    private Mimetypes() {
        types.put("jpg", "image/jpeg");
        types.put("jpeg", "image/jpeg");
        types.put("png", "image/png");
        types.put("gif", "image/gif");
        types.put("webp", "image/webp");
        types.put("mp4", "video/mp4");
        types.put("mp3", "audio/mpeg");
        types.put("amr", "audio/amr");
        types.put("txt", "text/plain");
        types.put("json", "application/json");
        types.put("pdf", "application/pdf");
        types.put("zip", "application/zip");
        types.put("apk", "application/vnd.android.package-archive");
    }

    public static Mimetypes getInstance() {
        return INSTANCE;
    }

    public String getMimetype(String fileName) {
        // The extension is what follows the last dot, lower-cased with the root locale:
        // "Photo.JPG" gives image/jpeg, "a.tar.gz" looks up "gz" and gets the default, and a null
        // or dot-less name gets the default.
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0) {
            return DEFAULT;
        }
        String type = types.get(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? DEFAULT : type;
    }

    public String getMimetype(File file) {
        return getMimetype(file.getName());
    }
}
