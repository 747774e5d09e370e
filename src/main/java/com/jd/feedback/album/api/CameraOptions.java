package com.jd.feedback.album.api;

import android.content.Context;
import android.content.Intent;

import com.jd.feedback.album.AlbumCallback;
import com.jd.feedback.album.app.album.CameraActivity;

/** A request to take a picture into filePath; the callback hears the path (a file exists there on success). */
public class CameraOptions {
    private static CameraOptions pending;

    public final Context context;
    public String filePath;
    public AlbumCallback resultCallback;

    public CameraOptions(Context context) {
        this.context = context;
    }

    public void start() {
        pending = this;
        Intent intent = new Intent(context, CameraActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static CameraOptions takePending() {
        CameraOptions options = pending;
        pending = null;
        return options;
    }
}
