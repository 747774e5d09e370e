/*
 * Draws a divider line for each visible RecyclerView item and reserves matching space next to it.
 * onDraw picks the vertical or horizontal pass from orientation. Each pass draws either the
 * supplied divider drawable, sized by its intrinsic height or width, or, when that is null, the
 * shared gradientDivider filled with dividerColor, sized by dividerHeight or dividerWidth and
 * shortened by the insets. getItemOffsets reserves the gap on the same side the divider is drawn,
 * and it and both draw passes consult shouldSkipItem, so a skipped item gets neither offset nor
 * divider.
 */
package jd.cdyjy.market.commonui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class IDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When non-null this drawable takes precedence over gradientDivider in both draw passes, and
     * the inset fields are then not used.
     */
    private Drawable divider;
    /**
     * One instance is reused for every child: each loop iteration sets its bounds just before
     * drawing it.
     */
    private GradientDrawable gradientDivider = new GradientDrawable();
    private int orientation;
    /**
     * Scratch rectangle refilled per child by getDecoratedBoundsWithMargins, so no Rect is
     * allocated on each frame.
     */
    private Rect bounds = new Rect();
    private int dividerWidth;
    private int dividerHeight;
    private int dividerColor;
    private int startInset;
    private int endInset;
    private int topInset;
    private int bottomInset;
    // 2: divider drawn above each item (vertical), 3: divider drawn before each item (horizontal)
    private int drawMode;
    /**
     * Only takes effect when drawMode is neither 2 nor 3; see shouldSkipItem.
     */
    public boolean hideLastDivider;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null) {
            return;
        }
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (orientation == OrientationHelper.VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Saved so that the clipRect below is undone by the matching restore at the end of either
        // branch.
        c.save();
        final boolean hasValueAbove = drawMode == 2;
        final int left;
        final int right;
        // With clipToPadding the divider spans only the padded content width and is clipped to the
        // padded area, so dividers of items scrolled under the padding are not drawn.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        // Adapter item count rather than child count, so the last-item check refers to the whole
        // list, not the last visible child.
        final int count = state.getItemCount();
        if (divider != null) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldSkipItem(parent.getChildAdapterPosition(child), count)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int top;
                final int bottom;
                if (hasValueAbove) {
                    // Adding the translation keeps the divider attached to the item while it is
                    // animated or moved.
                    top = bounds.top + Math.round(child.getTranslationY());
                    bottom = top + divider.getIntrinsicHeight();
                } else {
                    // Example: bounds.bottom 200, translationY 0 and an intrinsic height of 2 give
                    // top 198 and bottom 200, the strip just above the item's decorated bottom
                    // edge.
                    bottom = bounds.bottom + Math.round(child.getTranslationY());
                    top = bottom - divider.getIntrinsicHeight();
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        } else {
            // Example: width 1080, clipToPadding off, startInset 32 and endInset 16 give a line
            // from x 32 to x 1064.
            final int insetStart = left + startInset;
            final int insetEnd = right - endInset;

            gradientDivider.setColor(dividerColor);
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldSkipItem(parent.getChildAdapterPosition(child), count)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int top, bottom;
                if (hasValueAbove) {
                    top = bounds.top + Math.round(child.getTranslationY());
                    bottom = top + dividerHeight;
                } else {
                    bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    top = bottom - dividerHeight;
                }
                gradientDivider.setBounds(insetStart, top, insetEnd, bottom);
                gradientDivider.draw(c);
            }
            c.restore();
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        // In horizontal mode the divider lies at the item's left edge when drawMode is 3,
        // otherwise at its right edge.
        final boolean hasValueAfter = drawMode == 3;
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int count = state.getItemCount();
        if (divider != null) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldSkipItem(parent.getChildAdapterPosition(child), count)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                final int left;
                final int right;
                if (hasValueAfter) {
                    left = bounds.left + Math.round(child.getTranslationX());
                    right = left + divider.getIntrinsicWidth();
                } else {
                    right = bounds.right + Math.round(child.getTranslationX());
                    left = right - divider.getIntrinsicWidth();
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        } else {
            // topInset and bottomInset shorten the vertical line from the top and bottom edges of
            // the drawing area.
            final int insetTop = top + topInset;
            final int insetBottom = bottom - bottomInset;

            gradientDivider.setColor(dividerColor);
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldSkipItem(parent.getChildAdapterPosition(child), count)) {
                    continue;
                }
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                final int left, right;
                if (hasValueAfter) {
                    left = bounds.left + Math.round(child.getTranslationX());
                    right = left + dividerWidth;
                } else {
                    right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    left = right - dividerWidth;
                }
                gradientDivider.setBounds(left, insetTop, right, insetBottom);
                gradientDivider.draw(c);
            }
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Skipped items get an empty offset, so no gap is left where no divider is drawn.
        if (shouldSkipItem(parent.getChildAdapterPosition(view), state.getItemCount())) {
            outRect.setEmpty();
        } else if (orientation == OrientationHelper.VERTICAL) {
            // A non-positive dividerHeight falls back to gradientDivider's intrinsic height. With
            // drawMode 2 the gap is above the item, otherwise below it; e.g. dividerHeight 2 and
            // drawMode 0 give offsets (0, 0, 0, 2).
            final int height = dividerHeight > 0 ? dividerHeight : gradientDivider.getIntrinsicHeight();
            outRect.set(0, drawMode == 2 ? height : 0, 0,
                    drawMode == 2 ? 0 : height);
        } else {
            // Same rule on the horizontal axis: drawMode 3 reserves the width on the left, any
            // other mode on the right.
            final int width = dividerWidth > 0 ? dividerWidth : gradientDivider.getIntrinsicWidth();
            outRect.set(drawMode == 3 ? width : 0, 0,
                    drawMode == 3 ? 0 : width, 0);
        }
    }

    /**
     * True only for the last adapter position when hideLastDivider is set and drawMode is neither
     * 2 nor 3; in those two modes the last item's divider lies between it and the item before it.
     * Example: 10 items, position 9, drawMode 0 is skipped. A child with position -1 matches only
     * when the count is 0.
     */
    private boolean shouldSkipItem(int itemPosition, int count) {
        return hideLastDivider && itemPosition == count - 1 && drawMode != 3 && drawMode != 2;
    }
}
