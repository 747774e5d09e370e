/* Stand-in for the video editor's GL OutputFilter: a plain BaseFilter (no GL on a JVM). */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

public class OutputFilter extends BaseFilter {
    public OutputFilter(Resources resources) {
        super(resources);
    }
}
