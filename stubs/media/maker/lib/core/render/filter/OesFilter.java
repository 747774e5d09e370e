/* Stand-in for the recorder's camera (OES texture) filter: a plain BaseFilter. */
package media.maker.lib.core.render.filter;

import android.content.res.Resources;

public class OesFilter extends BaseFilter {
    public OesFilter(Resources resources) {
        super(resources);
    }
}
