/* Stand-in for the video editor's GL sticker filter: keeps the sticker bitmap and its quad. */
package app.media.editor.video.filter.effect.sticker;

import android.graphics.Bitmap;

import com.jd.lib.mediamaker.pub.filter.gpuimage.GpuFilterBase;

/**
 * Draws nothing: returns the given texture unchanged, counting only draws made once initialized.
 */
public class StickerFilter extends GpuFilterBase {
    private Bitmap bitmap;
    private int drawCount;

    public void setBitmap(Bitmap bitmap, boolean recycleOld) {
        if (recycleOld && this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float[] getCube() {
        return cube;
    }

    @Override
    public int onDrawFrame(int textureId) {
        if (initialized) {
            drawCount++;
        }
        return textureId;
    }

    public int getDrawCount() {
        return drawCount;
    }
}
