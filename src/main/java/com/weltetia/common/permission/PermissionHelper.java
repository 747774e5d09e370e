package com.weltetia.common.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.weltetia.jdsdk.JdSdk;

/** Whether the app holds a permission, asked with a note of who asks (module, class, method). */
public class PermissionHelper {

    private PermissionHelper() {
    }

    /** Who asks for a permission. */
    public static Bundle generateBundle(String moduleName, String className, String methodName) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        bundle.putString("className", className);
        bundle.putString("methodName", methodName);
        return bundle;
    }

    /** Whether the app may read the phone state (READ_PHONE_STATE). */
    public static boolean hasGrantedPhoneState(Bundle caller) {
        return ContextCompat.checkSelfPermission(JdSdk.getInstance().getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
