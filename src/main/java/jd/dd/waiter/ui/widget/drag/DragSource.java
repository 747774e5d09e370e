package jd.dd.waiter.ui.widget.drag;

import android.view.View;

/**
 * A view that can be dragged onto a {@link DropTarget}; told when its drop has ended.
 */
public interface DragSource {

    void onDropCompleted(View target, boolean success);
}
