/*
 * Stand-in for the retail scan library's CameraManager (outside code, not served). The camera is
 * the device's (android.hardware.Camera; under Robolectric its shadow, which hands preview frames
 * in): it opens it on the preview surface, starts and stops the preview, hands the next preview
 * frame (NV21, preview size) to a decode handler, and switches the torch.
 */
package com.jd.retail.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraManager {
    private final Context context;
    private final Point resolution;
    private final float detectAreaHeightPercent;
    private final float detectAreaWidthPercent;
    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager(Builder builder) {
        this.context = builder.context;
        this.resolution = builder.resolution;
        this.detectAreaHeightPercent = builder.detectAreaHeightPercent;
        this.detectAreaWidthPercent = builder.detectAreaWidthPercent;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        // preview frames come in landscape: the long side first
        parameters.setPreviewSize(Math.max(resolution.x, resolution.y), Math.min(resolution.x, resolution.y));
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /** Hands the next preview frame to handler as message what (arg1 width, arg2 height, obj data). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = what;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Handler target;
                synchronized (CameraManager.this) {
                    target = previewHandler;
                    previewHandler = null;
                }
                if (target != null && data != null) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    target.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
                }
            }
        });
    }

    public synchronized boolean openFlashLight() {
        return setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized boolean closeFlashLight() {
        return setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private boolean setTorch(String mode) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static final class Builder {
        private Context context;
        private Point resolution = new Point(720, 1280);
        private float detectAreaHeightPercent;
        private float detectAreaWidthPercent;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDefaultCameraResolution(Point resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setDetectAreaHeightPercent(float percent) {
            this.detectAreaHeightPercent = percent;
            return this;
        }

        public Builder setDetectAreaWidthPercent(float percent) {
            this.detectAreaWidthPercent = percent;
            return this;
        }

        public CameraManager build() {
            return new CameraManager(this);
        }
    }
}
