/* Stand-in for the video editor's matrix helper (android.opengl.Matrix math on 4x4 matrices). */
package app.media.editor.video.filter.util;

import android.opengl.Matrix;

public class MatrixUtil {
    public static float[] newMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1f : 1f, y ? -1f : 1f, 1f);
        }
        return m;
    }

    /** Fits an image of imgW x imgH centred inside a view of viewW x viewH (keeping its aspect). */
    public static void computeDisplayMatrix(float[] m, int imgW, int imgH, int viewW, int viewH) {
        Matrix.setIdentityM(m, 0);
        if (imgW <= 0 || imgH <= 0 || viewW <= 0 || viewH <= 0) {
            return;
        }
        float imgRate = (float) imgW / imgH;
        float viewRate = (float) viewW / viewH;
        if (imgRate > viewRate) {
            Matrix.scaleM(m, 0, 1f, viewRate / imgRate, 1f);
        } else {
            Matrix.scaleM(m, 0, imgRate / viewRate, 1f, 1f);
        }
    }
}
