/* Stand-in for the video editor's GL TransformFilter: a plain BaseFilter (no GL on a JVM). */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

public class TransformFilter extends BaseFilter {
    public TransformFilter(Resources resources) {
        super(resources);
    }
}
