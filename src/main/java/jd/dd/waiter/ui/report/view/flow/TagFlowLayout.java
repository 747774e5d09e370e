/*
 * Builds one child view per adapter item and keeps the selected positions in the order they were
 * picked. A tap on a child goes to toggle, which flips that position, lets the adapter restyle the
 * view through onSelected/unSelected and gives the listener a copy of the set. A new adapter
 * clears the selection and shows every tag unselected. Child index equals item position, which the
 * single-select path relies on to find the old view.
 */
package jd.dd.waiter.ui.report.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter that the user selects by tapping (up to a maximum count;
 * with a maximum of one, a tap moves the selection); the listener gets the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mAdapter;
    /**
     * Any value below 1, such as this -1, means no limit.
     */
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnSelectListener mListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelected);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View v = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle(position, v);
                }
            });
            addView(v);
            adapter.unSelected(i, v);
        }
    }

    private void toggle(int position, View v) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            mAdapter.unSelected(position, v);
        } else {
            // With a limit of one, the earlier pick is dropped and restyled, so the tap moves the
            // selection; with a larger limit, a tap past it returns early and the listener is not
            // called. E.g. limit 2 with {0, 3} selected: tapping 5 does nothing.
            if (mMaxSelectCount == 1 && !mSelected.isEmpty()) {
                int old = mSelected.iterator().next();
                mSelected.clear();
                mAdapter.unSelected(old, getChildAt(old));
            } else if (mMaxSelectCount > 0 && mSelected.size() >= mMaxSelectCount) {
                return;
            }
            mSelected.add(position);
            mAdapter.onSelected(position, v);
        }
        if (mListener != null) mListener.onSelected(new LinkedHashSet<>(mSelected));
    }
}
