/*
 * Stand-in for the recorder's EGL context holder (EGL needs a GPU, which no JVM has): keeps the
 * shared context it was made with; release() marks it released.
 */
package media.maker.lib.core.recorder.gl.egl;

import android.opengl.EGLContext;

public class EglCore {
    private final EGLContext sharedContext;
    private final int flags;
    private boolean released;

    public EglCore(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    public EGLContext getSharedContext() {
        return sharedContext;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
