/*
 * Reports whether the app currently holds the given permission, checked with the feedback SDK's
 * shared context.
 */
package com.jd.feedback.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.jd.feedback.FeedbackSDK;

/** Whether the app holds a permission. */
public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(FeedbackSDK.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
