package com.jd.lib.mediamaker.editer.video.media;

import android.graphics.Bitmap;

import com.jd.lib.mediamaker.pub.data.ReBean;

import app.media.editor.video.filter.effect.transition.TransitionType;

/**
 * A video clip as the editor works on it: file, the kept range (start/end, ms) and where that
 * range lands in the output (realStart/realEnd), frame size and rotation, filter, sticker and
 * caption overlays (with their GL placement) and the in/out transitions.
 */
public class VideoInfo {
    public String path;
    public long start;
    public long end;
    public long realStart;
    public long realEnd;
    public int width;
    public int height;
    public int rotation;
    public ReBean filterType;
    public String sticker;
    public float[] stickerGlMatrix;
    public Bitmap overlay;
    public float[] captionGlMatrix;
    public TransitionType transInType = TransitionType.NONE;
    public TransitionType transOutType = TransitionType.NONE;
}
