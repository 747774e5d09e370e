/*
 * Stand-in for the recorder's EGL window surface (needs a GPU): keeps its EglCore and the encoder
 * input surface; swapBuffers() hands a frame (with the presentation time set last) to the encoder
 * that owns the surface.
 */
package media.maker.lib.core.recorder.gl.encoder;

import android.view.Surface;

import media.maker.lib.core.recorder.gl.egl.EglCore;

public class WindowSurface {
    private EglCore eglCore;
    private final Surface surface;
    private final boolean releaseSurface;
    private long presentationTime;
    private boolean current;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public void setEglCore(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void makeCurrent() {
        current = true;
    }

    public void setPresentationTime(long nsecs) {
        presentationTime = nsecs;
    }

    public void swapBuffers() {
        MovieEncoder encoder = MovieEncoder.ownerOf(surface);
        if (encoder != null && current) {
            encoder.queueFrame(presentationTime);
        }
    }

    public void releaseEglSurface() {
        current = false;
    }

    public void release() {
        current = false;
        if (releaseSurface && surface != null) {
            surface.release();
        }
    }
}
