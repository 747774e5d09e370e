package jd.dd.waiter.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the system camera into a new file of the app's cache (dd_camera/), shared to
 * the camera app through the app's FileProvider; the result comes to the activity's
 * onActivityResult with the request code.
 */
public class HiCamera {

    private final Activity mActivity;
    private String mAuthority;
    private File mResultFile;

    private HiCamera(Activity activity) {
        mActivity = activity;
    }

    public static HiCamera from(Activity activity) {
        return new HiCamera(activity);
    }

    public HiCamera setFileProviderAuthority(String authority) {
        mAuthority = authority;
        return this;
    }

    /** Starts the camera; null when no camera app or no file could be had. */
    public HiCamera forResult(int requestCode) {
        try {
            File dir = new File(mActivity.getCacheDir(), "dd_camera");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(mActivity, mAuthority, file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                return null;
            }
            mActivity.startActivityForResult(intent, requestCode);
            mResultFile = file;
            return this;
        } catch (Exception e) {
            LogUtils.e("HiCamera: " + e);
            return null;
        }
    }

    /** The file the photo is written to. */
    public File getResultFile() {
        return mResultFile;
    }
}
