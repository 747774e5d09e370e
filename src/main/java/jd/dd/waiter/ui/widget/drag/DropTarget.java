package jd.dd.waiter.ui.widget.drag;

import android.graphics.Bitmap;

/**
 * A view that takes drops of a {@link DragSource}: told when a drag enters, moves over, leaves or
 * drops on it (x/y in its coordinates, the offsets of the touch inside the dragged view, the
 * dragged item and its picture), and asked whether it accepts the drop.
 */
public interface DropTarget {

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo, Bitmap bitmap);

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo, Bitmap bitmap);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo, Bitmap bitmap);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo, Bitmap bitmap);

    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo, Bitmap bitmap);
}
