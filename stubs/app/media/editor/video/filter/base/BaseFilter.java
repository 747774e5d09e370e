/*
 * Stand-in for the video editor's GL filter base (GL needs a GPU, which no JVM has): keeps the
 * texture, matrix, rotation and size it is given and counts its draws; its output texture is its
 * input texture.
 */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

public class BaseFilter {
    protected final Resources resources;
    protected int textureId;
    protected float[] matrix;
    protected int rotation;
    protected int width;
    protected int height;
    protected boolean created;
    protected int drawCount;

    public BaseFilter(Resources resources) {
        this.resources = resources;
    }

    public void create() {
        created = true;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getOutputTexture() {
        return textureId;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw() {
        if (created) {
            drawCount++;
        }
    }

    public int getDrawCount() {
        return drawCount;
    }
}
