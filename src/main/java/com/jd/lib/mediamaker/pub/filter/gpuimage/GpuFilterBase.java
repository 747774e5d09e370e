package com.jd.lib.mediamaker.pub.filter.gpuimage;

/**
 * Base of the editors' GPU image filters: the display and input sizes, the quad (cube) it draws
 * and its life cycle (init, draw, destroy). Subclasses do the drawing.
 */
public abstract class GpuFilterBase {
    protected int displayWidth;
    protected int displayHeight;
    protected int inputWidth;
    protected int inputHeight;
    protected float[] cube;
    protected boolean initialized;

    public void init() {
        initialized = true;
    }

    public void destroy() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setCube(float[] cube) {
        this.cube = cube;
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public void onInputSizeChanged(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    /** Draws the texture through this filter; returns the texture the result is in. */
    public abstract int onDrawFrame(int textureId);
}
