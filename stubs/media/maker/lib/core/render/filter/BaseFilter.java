/*
 * Stand-in for the recorder's GL texture filter (GL needs a GPU, which no JVM has): keeps the
 * texture id, matrix, rotation and size it is given and counts its draws.
 */
package media.maker.lib.core.render.filter;

import android.content.res.Resources;

public class BaseFilter {
    protected final Resources resources;
    protected int textureId;
    protected float[] matrix;
    protected int rotation;
    protected boolean created;
    protected int drawCount;
    public int width;
    public int height;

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

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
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
