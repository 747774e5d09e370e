package com.jd.feedback.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the pictures handed to the feedback SDK (file paths or uris) into uris and back into
 * file paths.
 */
public class ImageUtils {

    /** The file uri of a picture path; null when the path is empty or no file is there. */
    public static Uri getImageUri(Context context, String absPath) {
        if (TextUtils.isEmpty(absPath)) {
            return null;
        }
        File file = new File(absPath);
        return file.isFile() ? Uri.fromFile(file) : null;
    }

    /**
     * Uris of the items (paths as String or File, or Uris). With onlyExisting, paths without a file
     * behind them are left out.
     */
    public static ArrayList<Uri> toUriList(List items, boolean onlyExisting) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (items == null) {
            return uris;
        }
        for (Object item : items) {
            Uri uri = null;
            if (item instanceof Uri) {
                uri = (Uri) item;
            } else if (item instanceof File) {
                uri = Uri.fromFile((File) item);
            } else if (item != null && !TextUtils.isEmpty(item.toString())) {
                String text = item.toString();
                uri = text.contains("://") ? Uri.parse(text) : Uri.fromFile(new File(text));
            }
            if (uri == null) {
                continue;
            }
            if (onlyExisting && ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    && (uri.getPath() == null || !new File(uri.getPath()).isFile())) {
                continue;
            }
            uris.add(uri);
        }
        return uris;
    }

    public static List<Uri> getUrisFromPaths(List paths, boolean onlyExisting) {
        return toUriList(paths, onlyExisting);
    }

    /** The file path behind a file uri, or a media store uri (its DATA column); null if none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
