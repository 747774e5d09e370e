package com.weltetia.common.permission;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/** Checks and asks for runtime permissions (EasyPermissions: the answer reaches the activity's PermissionCallbacks). */
public class PermissionManager {

    private PermissionManager() {
    }

    public static boolean checkPermission(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /** Asks for permissions, first telling the user why (rationale). */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }
}
