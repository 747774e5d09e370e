/*
 * Turns a per-item callback into a view click listener: each instance keeps a fixed position and,
 * on every click, passes that position and the clicked view to its Callback2.
 */
package com.ralrarix.smart.buyer.order.callback;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickListener.Callback2 callback;
    final int position;


    public ItemClickListener(ItemClickListener.Callback2 onClickCallback, int position) {
        this.callback = onClickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }

    public interface Callback2 {
        void onItemClick(int position, View view);
    }
}
