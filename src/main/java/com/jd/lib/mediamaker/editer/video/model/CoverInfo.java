package com.jd.lib.mediamaker.editer.video.model;

import android.graphics.Bitmap;

/** A frame offered as a video's cover: the picture and its time in the video. */
public class CoverInfo {
    public Bitmap cover;
    public long time;
}
