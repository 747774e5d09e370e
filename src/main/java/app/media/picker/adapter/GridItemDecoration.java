/*
 * Spaces grid items so that every gap between columns equals spacing; includeEdge also puts a full
 * spacing on the outer edges.
 */
package app.media.picker.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildAdapterPosition(view);
        int column = i % spanCount;
        if(includeEdge) {
            // Example with spanCount 3 and spacing 12: the columns get left/right 12/4, 8/8 and
            // 4/12, so each inner gap is 4+8=12 and both outer edges are 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right= (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing.
            if (i < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }else{
            // The same example without edges gives 0/8, 4/4 and 8/0, so inner gaps stay 12 and the
            // outer edges are 0.
            outRect.left = (column * spacing) / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (i < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }
}
