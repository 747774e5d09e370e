/*
 * Adapts an arbitrary View into a refresh footer by passing it to SimpleComponent, adding no
 * behavior of its own.
 */
package lorvivia.smart.refresh.layout.wrapper;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Footer包裹
 */
public class RefreshFooterWrapper extends SimpleComponent implements RefreshFooter {

    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }

}
