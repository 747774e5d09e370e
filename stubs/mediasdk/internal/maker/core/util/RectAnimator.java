/* Stand-in for the media SDK's rectangle animator: a ValueAnimator between two Rects. */
package mediasdk.internal.maker.core.util;

import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

public class RectAnimator extends ValueAnimator {
    public RectAnimator() {
        setEvaluator(new RectEvaluator());
        setObjectValues(new Rect(), new Rect());
    }

    public void setRects(Rect from, Rect to) {
        setObjectValues(new Rect(from), new Rect(to));
    }
}
