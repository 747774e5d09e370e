package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The recorder's camera preview surface; its record listener hears how a recording ends. */
public class CameraView extends GLSurfaceView {

    public interface OnRecordListener {
        void onRecordStoped(String path);

        void onRecordError(int code, String msg);
    }

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
