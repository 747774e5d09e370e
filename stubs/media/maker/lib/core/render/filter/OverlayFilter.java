/* Stand-in for the recorder's overlay filter (drawn over the camera frame): a plain BaseFilter. */
package media.maker.lib.core.render.filter;

import android.content.res.Resources;

public class OverlayFilter extends BaseFilter {
    public OverlayFilter(Resources resources) {
        super(resources);
    }
}
