/*
 * Sets left and right insets so items in spanCount grid columns share the spacing evenly. Only a
 * CartCleanRecyclerViewAdapter is handled; headers, entries without a column index and any other
 * adapter get zero. The column comes from each item's indexInParent, not its adapter position, so
 * it restarts after every header.
 */
package com.weltetia.common.cart.clean;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 本类用于设置recyclerview中各个holder之间的距离
*/

public class CartCleanGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;//是否包含两边

    public CartCleanGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent == null || view == null || outRect == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Stays -1 unless the entry is a CartCleanItemEntity; a negative value gives zero insets.
        int indexInParent = -1;//默认值
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && (adapter instanceof CartCleanRecyclerViewAdapter)) {
            CartCleanRecyclerViewAdapter cartCleanRecyclerViewAdapter = (CartCleanRecyclerViewAdapter) adapter;
            if (cartCleanRecyclerViewAdapter.isClassHolder(position)) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }
            CartCleanBaseEntity cartCleanBaseEntity = cartCleanRecyclerViewAdapter.getItem(position);
            if (cartCleanBaseEntity != null && (cartCleanBaseEntity instanceof CartCleanItemEntity)) {
                indexInParent = ((CartCleanItemEntity) cartCleanBaseEntity).indexInParent;
            }

            if (indexInParent < 0) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }

            int column = indexInParent % spanCount; // item column

            if (includeEdge) {
                // Spacing 20, spanCount 4: column 0 gets 20 left and 5 right, column 3 gets 5 and
                // 20, so the outer edges get full spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            } else {
                // Spacing 20, spanCount 4: columns 0, 1 and 3 get 0/15, 5/10 and 15/0, so each
                // neighbouring pair sums to 20 and the outer edges get none; integer division
                // truncates.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) *((1f /    spanCount) * spacing)
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
    }
}
