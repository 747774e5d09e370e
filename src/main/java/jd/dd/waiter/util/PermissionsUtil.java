package jd.dd.waiter.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the chat screens (Android 6.0 "M" and later ask at run time).
 */
public class PermissionsUtil {

    private static final PermissionsUtil INSTANCE = new PermissionsUtil();

    public static PermissionsUtil getInstance() {
        return INSTANCE;
    }

    /** Whether permissions are asked at run time here (API 23, Marshmallow, or later). */
    public boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public boolean hasPermission(Context context, String permission) {
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user; the answer comes to the activity's onRequestPermissionsResult with this code. */
    public void requestPermission(Activity activity, String permission, int requestCode, Context context) {
        requestPermissions(activity, new String[]{permission}, requestCode, context);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, Context context) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
