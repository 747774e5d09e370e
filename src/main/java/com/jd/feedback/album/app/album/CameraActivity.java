package com.jd.feedback.album.app.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jd.feedback.album.api.CameraOptions;

import java.io.File;

/**
 * Takes a picture with the system camera into the request's file (shared through the app's file
 * provider) and hands the path to the request's callback; the file is there only if a picture was
 * taken.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;
    private CameraOptions options;
    private static CameraOptions inFlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            options = inFlight;
            if (options == null) {
                finish();
            }
            return;
        }
        options = CameraOptions.takePending();
        if (options == null || options.filePath == null) {
            finish();
            return;
        }
        inFlight = options;
        File file = new File(options.filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            deliver();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            deliver();
        }
    }

    private void deliver() {
        inFlight = null;
        if (options.resultCallback != null) {
            options.resultCallback.onResult(options.filePath);
        }
        finish();
    }
}
