/* Stand-in for the video editor's GL OesFilter: a plain BaseFilter (no GL on a JVM). */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

public class OesFilter extends BaseFilter {
    public OesFilter(Resources resources) {
        super(resources);
    }
}
