/*
 * Adapts View.OnClickListener to a callback that also receives a fixed integer index. This lets
 * one callback object serve several views and tell them apart by the index given at construction.
 */
package com.ralrarix.smart.calendarview.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickCallback callback;

    final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index) {
        this.callback = callback;

        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onIndexedClick(index, v);
    }

    public interface IndexedClickCallback {
        void onIndexedClick(int index, View v);
    }
}
