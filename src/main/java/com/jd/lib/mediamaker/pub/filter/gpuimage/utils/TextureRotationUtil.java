package com.jd.lib.mediamaker.pub.filter.gpuimage.utils;

/** The full-screen quad's vertex coordinates (x, y per corner: bottom-left, bottom-right, top-left, top-right). */
public class TextureRotationUtil {
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
}
