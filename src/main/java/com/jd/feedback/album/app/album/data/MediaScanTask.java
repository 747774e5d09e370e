package com.jd.feedback.album.app.album.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jd.feedback.album.AlbumImage;

import java.io.File;

/**
 * Finds a picture file's row in the media store (adding the row when the store does not know the
 * file yet) on a worker thread and hands the AlbumImage (media id and path) to the listener on the
 * main thread; onNothing when there is no such file.
 */
public class MediaScanTask {
    private final ScanConfig config;
    private final ResultListener listener;

    public interface ResultListener {
        void onScanned(AlbumImage result);

        void onNothing();
    }

    public MediaScanTask(ScanConfig config, ResultListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void execute(final String[] paths) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (String path : paths) {
                final AlbumImage image = scan(path);
                main.post(() -> {
                    if (image == null) {
                        listener.onNothing();
                    } else {
                        listener.onScanned(image);
                    }
                });
            }
        }, "feedback-media-scan").start();
    }

    private AlbumImage scan(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Uri store = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        long id = -1;
        try (Cursor cursor = config.context.getContentResolver().query(store, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        if (id <= 0) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                Uri row = config.context.getContentResolver().insert(store, values);
                if (row != null) {
                    id = Long.parseLong(row.getLastPathSegment());
                }
            } catch (RuntimeException ignored) {
            }
        }
        return new AlbumImage(id, path);
    }
}
