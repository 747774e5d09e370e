/*
 * Adapts View clicks to a callback that also receives a fixed index, so one callback can serve
 * several views.
 */
package com.ralrarix.smart.buyer.mine.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null callback given to the constructor makes this throw NullPointerException on the
        // first click.
        this.callback.onItemClick(this.position, v);
    }

    public interface ItemClickCallback {
        /**
         * 位置点击
         *
         * @param position 位置
         * @param v        View
         */
        void onItemClick(int position, View v);
    }
}
