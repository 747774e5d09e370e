/*
 * Stand-in for the recorder's matrix helper: the centre-crop matrix that fits a view of one size
 * into a frame of another aspect, turned by the orientation (android.opengl.Matrix math).
 */
package media.maker.lib.core.render.util;

import android.opengl.Matrix;

public class MatrixUtil {
    public static void calculateMatrix(float[] matrix, int viewWidth, int viewHeight, int rateWidth, int rateHeight, int orientation) {
        Matrix.setIdentityM(matrix, 0);
        if (viewWidth <= 0 || viewHeight <= 0 || rateWidth <= 0 || rateHeight <= 0) {
            return;
        }
        float viewRate = (float) viewWidth / viewHeight;
        float frameRate = (float) rateWidth / rateHeight;
        if (viewRate > frameRate) {
            Matrix.scaleM(matrix, 0, 1f, viewRate / frameRate, 1f);
        } else {
            Matrix.scaleM(matrix, 0, frameRate / viewRate, 1f, 1f);
        }
        if (orientation != 0) {
            Matrix.rotateM(matrix, 0, orientation, 0f, 0f, 1f);
        }
    }
}
