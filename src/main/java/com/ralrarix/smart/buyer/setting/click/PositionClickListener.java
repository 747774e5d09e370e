/*
 * Turns a View click into a callback that also receives the position fixed at construction, so one
 * callback can serve many rows and still tell them apart.
 */
package com.ralrarix.smart.buyer.setting.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final PositionClickCallback callback;

    public PositionClickListener(PositionClickCallback callback, int pos) {
        this.callback = callback;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        callback.onPositionClick(position, v);
    }

    public interface PositionClickCallback {

        void onPositionClick(int position, View v);
    }
}
