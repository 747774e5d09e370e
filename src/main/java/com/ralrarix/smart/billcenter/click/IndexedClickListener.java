/*
 * Adapts View.OnClickListener so that each click calls a ClickCallback with the fixed position
 * given at construction, along with the clicked view.
 */
package com.ralrarix.smart.billcenter.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public IndexedClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }
}
