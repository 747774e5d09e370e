package com.jd.lib.mediamaker.pub.filter.gpuimage.utils;

/** Helpers for the editors' GL quads. */
public class OpenGlUtils {
    /** A copy of the (x, y) pairs with x and/or y mirrored. */
    public static float[] flipCube(float[] cube, boolean flipX, boolean flipY) {
        float[] out = cube.clone();
        for (int i = 0; i + 1 < out.length; i += 2) {
            if (flipX) {
                out[i] = -out[i];
            }
            if (flipY) {
                out[i + 1] = -out[i + 1];
            }
        }
        return out;
    }
}
