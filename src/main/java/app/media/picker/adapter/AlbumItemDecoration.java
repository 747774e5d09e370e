/*
 * Adds the album padding dimension above the first row and below the last row only, leaving space
 * at both ends of the list; with a single album, that row gets both.
 */
package app.media.picker.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = view.getResources().getDimensionPixelSize(R.dimen.mm_picker_album_item_padding);
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, only the top padding can apply.
        if (adapter != null && itemPosition == adapter.getItemCount() - 1) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.mm_picker_album_item_padding);
        }
    }
}
