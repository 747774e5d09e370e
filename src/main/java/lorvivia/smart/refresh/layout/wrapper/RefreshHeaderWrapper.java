/*
 * Adapts an arbitrary View into a refresh header by passing it to SimpleComponent, adding no
 * behavior of its own.
 */
package lorvivia.smart.refresh.layout.wrapper;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Header包裹
 */
public class RefreshHeaderWrapper extends SimpleComponent implements RefreshHeader {

    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }

}
