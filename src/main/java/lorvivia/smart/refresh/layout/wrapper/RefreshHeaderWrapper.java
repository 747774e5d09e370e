package lorvivia.smart.refresh.layout.wrapper;

import android.view.View;

import lorvivia.smart.refresh.layout.a.d;
import lorvivia.smart.refresh.layout.simple.SimpleComponent;

/**
 * Header包裹
 */
public class RefreshHeaderWrapper extends SimpleComponent implements d {

    /**
     * Wraps the given view; all behaviour is inherited from SimpleComponent.
     */
    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }

}
