package lorvivia.smart.refresh.layout.wrapper;

import android.view.View;

import lorvivia.smart.refresh.layout.a.c_2;
import lorvivia.smart.refresh.layout.simple.SimpleComponent;

/**
 * Footer包裹
 */
public class RefreshFooterWrapper extends SimpleComponent implements c_2 {

    /**
     * Wraps the given view; all behaviour is inherited from SimpleComponent.
     */
    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }

}
