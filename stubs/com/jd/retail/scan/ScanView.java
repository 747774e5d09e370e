/*
 * Stand-in for the retail scan library's ScanView (outside code, not served): what a scanning
 * screen offers to the capture handler.
 */
package com.jd.retail.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.jd.retail.scan.camera.CameraManager;

public interface ScanView {
    CameraManager getCameraManager();

    Handler getHandler();

    Context getContext();

    void handleDecode(Result rawResult, Bitmap barcodeBitmap, float scaleFactor);
}
