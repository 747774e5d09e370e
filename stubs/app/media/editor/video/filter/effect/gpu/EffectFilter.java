/* Stand-in for the video editor's GL effect filter: keeps its progress (time into the effect of its duration). */
package app.media.editor.video.filter.effect.gpu;

import com.jd.lib.mediamaker.pub.filter.gpuimage.GpuFilterBase;

public class EffectFilter extends GpuFilterBase {
    private int time;
    private int duration;

    public void setProgress(int time, int duration) {
        this.time = time;
        this.duration = duration;
    }

    public float getProgress() {
        return duration <= 0 ? 0f : Math.min(1f, (float) time / duration);
    }

    @Override
    public int onDrawFrame(int textureId) {
        return textureId;
    }
}
