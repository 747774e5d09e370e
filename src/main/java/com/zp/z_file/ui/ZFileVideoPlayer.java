package com.zp.z_file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The file picker's video preview surface (activity_zfile_video_play). */
public class ZFileVideoPlayer extends TextureView {
    public ZFileVideoPlayer(Context context) {
        super(context);
    }

    public ZFileVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
