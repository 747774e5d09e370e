/* Stand-in for the video editor's GL lookup-table filter: keeps the lut file and its intensity. */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

public class LutFilter extends BaseFilter {
    private String lutPath = "";
    private float intensity;

    public LutFilter(Resources resources) {
        super(resources);
    }

    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    public String getLutPath() {
        return lutPath;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
