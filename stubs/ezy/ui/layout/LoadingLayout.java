// Stand-in for ezy.ui.layout.LoadingLayout (the LoadingLayout view library, not served by a
// registry): a plain FrameLayout that holds the page's content, as the buyer message layout uses it.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
