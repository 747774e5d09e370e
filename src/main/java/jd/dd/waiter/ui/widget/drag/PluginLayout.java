/*
 * A GridLayout that accepts only PluginView children and reorders them live while one is dragged
 * across it. After every layout pass, onLayout snapshots each child's bounds into mAllBounds, in
 * child order. onDragOver hit-tests the pointer against those snapshots and moves the dragged view
 * to the matching index, and the constructor's LayoutTransition animates the neighbours sliding
 * aside. A move needs a layout pass since the last child change: while the snapshot count differs
 * from the child count, no move happens. setEditMode shows or hides delete buttons, and
 * getChildCoodinateRelative reports a slot's top-left in a root view's coordinates.
 */
package jd.dd.waiter.ui.widget.drag;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class PluginLayout extends GridLayout implements DropTarget {

    /**
     * One Rect per child; entry i holds the bounds of getChildAt(i) as of the last layout pass.
     */
    private ArrayList<Rect>   mAllBounds   = new ArrayList<Rect>();
    /**
     * Pool of Rects released from mAllBounds, reused on the next pass so layouts do not allocate
     * new ones.
     */
    private LinkedList<Rect>  mBoundsCaches = new LinkedList<Rect>();

    public PluginLayout(Context context) {
        this(context, null);
    }

    public PluginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //enable animation
        if (Build.VERSION.SDK_INT > 11) {
            // Zero start delays let neighbours slide at once; appear and disappear are turned off
            // so re-inserting the dragged view is not faded out and in. The layout gets its own
            // transition, since one exists only when inflated with animateLayoutChanges.
            LayoutTransition l = new LayoutTransition();
            setLayoutTransition(l);
            //appear
            l.setStartDelay(LayoutTransition.APPEARING, 0);
            l.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
            //disappear
            l.setStartDelay(LayoutTransition.DISAPPEARING, 0);
            l.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            l.setStartDelay(LayoutTransition.CHANGING, 0);
            l.disableTransitionType(LayoutTransition.APPEARING);
            l.disableTransitionType(LayoutTransition.DISAPPEARING);
            // The 200 ms duration applies to every transition type that stays enabled.
            l.setDuration(200);
        }
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset,
            int yOffset, Object dragInfo, Bitmap bitmap) {
    
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset,
            int yOffset, Object dragInfo, Bitmap bitmap) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset,
            int yOffset, Object dragInfo, Bitmap bitmap) {
        // The result is -1 when the pointer is over no child or the snapshot is stale.
        int index = findIndexByCoordinate(x, y);
        if (index >= 0) {
            View moveView = (View) source;
            if (index != indexOfChild(moveView)) {
                // The view is removed before it is reinserted, so later indices shift down first.
                // Children A B C D, drag A over D (3): removal leaves B C D, and 3 >= 3 appends,
                // giving B C D A. Drag D over A (0): A B C, then insert at 0, giving D A B C.
                removeView(moveView);
                if (index >= getChildCount()) {
                    // addViewInLayout does not pass through the overridden addView, so the
                    // PluginView check is skipped here. removeView has already requested a layout,
                    // and that layout refreshes the bounds.
                    addViewInLayout(moveView, getChildCount(), moveView.getLayoutParams());
                } else {
                    addViewInLayout(moveView, index, moveView.getLayoutParams());
                }
            }
        }
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset,
            int yOffset, Object dragInfo, Bitmap bitmap) {

    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
            int yOffset, Object dragInfo, Bitmap bitmap) {
        // Only PluginView sources are accepted for a drop.
        return source instanceof PluginView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads, including those used for inflated XML children, all
        // end up in this one, so every child must be a PluginView.
        if (!(child instanceof PluginView)) {
            throw new IllegalArgumentException(
                    "You must provide a view which inherit from PluginView");
        }
        super.addView(child, index, params);
    }
    
    private int findIndexByCoordinate(int x, int y) {
        // A count mismatch means children changed since the last layout, so the stored bounds no
        // longer line up with child indices.
        if (getChildCount() != mAllBounds.size()) {
            return -1;
        }
        // The first rectangle containing the point wins. Rect.contains excludes the right and
        // bottom edges.
        for (int i = 0, size = mAllBounds.size(); i < size; i++) {
            Rect rect = mAllBounds.get(i);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are read only after super has positioned the children, so they reflect the new
        // arrangement.
        prepareViewBounds();
    }
    
    private void prepareViewBounds() {
        ArrayList<Rect> bounds   = mAllBounds;
        LinkedList<Rect> caches = mBoundsCaches;
        // All old rectangles go back to the pool before the rebuild.
        while (bounds.size() != 0) {
            caches.add(bounds.remove(0));
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect rect;
            if (caches.peek() == null) {
                rect = new Rect();
            } else {
                rect = caches.poll();
            }
            // The last child's right edge is stretched to this layout's width. With 4 columns and
            // 6 children, a pointer in the empty space right of child 5 in the last row still hits
            // index 5.
            rect.set(
                    child.getLeft(), 
                    child.getTop(), 
                    (i == count - 1 ? getWidth() : child.getRight()),
                    child.getBottom());
            bounds.add(rect);
        }
    }
    
    /**
     * Only children whose isEditable() is true are switched; the others keep their current mode.
     */
    public void setEditMode(boolean isEditMode) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            if (child instanceof PluginView) {
                PluginView plugin = (PluginView) child;
                if (plugin.isEditable()) {
                    plugin.setEditMode(isEditMode);
                }
            }
        }
    }
    
    /**
     * Returns a new list in the current child order, which reflects any reordering done by drags.
     */
    public ArrayList<View> getSortedChildren() {
        final int childCount = getChildCount();
        final ArrayList<View> arrayList = new ArrayList<View>(childCount);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            arrayList.add(child);
        }
        return arrayList;
    }
    
    /**
     * Gets the child view specific Coordinate<br/>
     * Returns the left-top corner coordinates relative to rootView<br/>
     * 
     * @param rootView the root of view relation with this view
     */
    public void getChildCoodinateRelative(int childIndex,Point point, ViewGroup rootView) {
        // A null point returns at once and nothing is computed.
        if(point==null) return;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        Rect rect=new Rect();
        // An index past the end asks for the next free slot. With 3 columns, 5 children give 5 % 3
        // = 2, so the slot sits right of the last child in its row. 6 children fill the row, so
        // the slot starts the next row, below the last child.
        if (childIndex >= childCount) {
            View childAt = getChildAt(childCount-1);
            // An empty Rect offset into the root's coordinates becomes the child's top-left
            // position in that root.
            rootView.offsetDescendantRectToMyCoords(childAt,rect);
            if(childCount % getColumnCount() != 0){
                point.x=rect.left+childAt.getWidth();
            }else{
                // Subtracting the child's own left gives this layout's left in root coordinates;
                // adding the padding gives the column-0 x.
                point.x=rect.left-childAt.getLeft()+paddingLeft;
            }
            if(childCount % getColumnCount() == 0){
                point.y=rect.top+childAt.getHeight();
            }else{
                point.y=rect.top;
            }
        } else {
            // An index below zero matches no child, so point is left unchanged.
            for (int i = 0; i < childCount; i++) {
                if(i == childIndex){
                    rootView.offsetDescendantRectToMyCoords(getChildAt(i),rect);
                    point.x=rect.left;
                    point.y=rect.top;
                }
            }
        }
    }
    
}
