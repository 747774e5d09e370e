// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which Maven Central does not serve: the
// album screen. It has no screen of its own: it opens the system's image picker (or camera),
// copies each picked image into the app's cache as a file, and returns the photos, the already
// selected ones first, under EasyPhotos.RESULT_PHOTOS. Must be declared in the app's manifest.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike the real EasyPhotos album, which shows the device's photos in its own grid screen, this
 * stub shows nothing itself and reads only the count, camera flag, authority and selected photos
 * from its intent.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_CAMERA = "com.huantansheng.easyphotos.camera";
    public static final String EXTRA_COUNT = "com.huantansheng.easyphotos.count";
    public static final String EXTRA_AUTHORITY = "com.huantansheng.easyphotos.authority";
    public static final String EXTRA_SELECTED = "com.huantansheng.easyphotos.selected";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final String STATE_CAPTURE_FILE = "captureFile";

    private final ArrayList<Photo> selected = new ArrayList<>();
    private int count;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = Math.max(1, intent.getIntExtra(EXTRA_COUNT, 1));
        ArrayList<Photo> given = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (given != null) {
            selected.addAll(given);
        }
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAPTURE_FILE);
            captureFile = path == null ? null : new File(path);
            return;
        }
        if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
            startCamera(intent.getStringExtra(EXTRA_AUTHORITY));
        } else {
            startPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_FILE, captureFile.getPath());
        }
    }

    private void startPicker() {
        int room = count - selected.size();
        if (room <= 0) {
            deliver();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*");
        if (room > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (pick.resolveActivity(getPackageManager()) == null) {
            cancel();
            return;
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    private void startCamera(String authority) {
        try {
            File dir = new File(getCacheDir(), "easy_photos");
            if (!dir.exists() && !dir.mkdirs()) {
                cancel();
                return;
            }
            captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, authority, captureFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (capture.resolveActivity(getPackageManager()) == null) {
                cancel();
                return;
            }
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            if (captureFile == null || !captureFile.isFile() || captureFile.length() == 0) {
                cancel();
                return;
            }
            selected.clear();
            selected.add(toPhoto(captureFile, Uri.fromFile(captureFile), "image/jpeg"));
            deliver();
            return;
        }
        if (requestCode == REQUEST_PICK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The system picker enforces no limit, so images past count are dropped without
            // notice, whereas the real album stops the user from selecting more.
            for (Uri uri : uris) {
                if (selected.size() >= count) {
                    break;
                }
                Photo photo = copyToCache(uri);
                if (photo != null && !selected.contains(photo)) {
                    selected.add(photo);
                }
            }
            deliver();
            return;
        }
        cancel();
    }

    /** Copies a picked image to a file in the cache, so the photo has a path on this device. */
    private Photo copyToCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            return file.isFile() ? toPhoto(file, uri, getContentResolver().getType(uri)) : null;
        }
        String name = displayName(uri);
        File dir = new File(getCacheDir(), "easy_photos");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            return null;
        }
        return toPhoto(file, uri, getContentResolver().getType(uri));
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "image.jpg";
        }
        return name.replace('/', '_');
    }

    private Photo toPhoto(File file, Uri uri, String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        String mime = type != null ? type : (options.outMimeType != null ? options.outMimeType : "image/jpeg");
        // Orientation is always 0 here rather than read from the image, and the path names a cache
        // copy rather than the media file itself.
        return new Photo(file.getName(), uri, file.getPath(), file.lastModified(),
                Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), 0, file.length(), 0L, mime);
    }

    private void deliver() {
        Intent result = new Intent()
                .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, selected)
                .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
