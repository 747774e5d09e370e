/*
 * RecyclerView that swaps itself with an optional empty view. When a new adapter is set, or when
 * that adapter's data changes, one shared observer shows the empty view and hides the list if
 * there are no items, and does the reverse otherwise.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEx extends RecyclerView {
    private View mEmptyView;
    private Adapter mObservedAdapter;
    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not update visibility by itself; the swap first happens on the next setAdapter call or
     * data change.
     */
    public void setEmptyView(View view) {
        mEmptyView = view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering the previous adapter stops its later changes from toggling this list.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mObserver);
            mObservedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            mObservedAdapter = adapter;
            // Runs at once so visibility matches the new adapter's initial count without waiting
            // for a notify call; setAdapter(null) leaves the current visibility as it is.
            mObserver.onChanged();
        }
    }

    // toggles between this list and the empty view whenever the adapter data changes
    private AdapterDataObserver mObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            if (mEmptyView == null) {
                return;
            }
            // Example: removing the last item leaves a count of 0, so the empty view becomes
            // visible and the list GONE; inserting one item reverses this.
            if (getAdapter().getItemCount() == 0) {
                mEmptyView.setVisibility(VISIBLE);
                setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                setVisibility(VISIBLE);
            }
        }

        // Each range callback ignores the range and reruns the full count check.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            onChanged();
        }

    };
}
