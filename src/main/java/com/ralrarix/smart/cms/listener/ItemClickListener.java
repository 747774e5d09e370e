/*
 * Turns a plain view click into a position-aware callback. Each instance captures a fixed item
 * position when it is built, and onClick forwards that position and the clicked view to the
 * callback.
 */
package com.ralrarix.smart.cms.listener;

import android.view.View;

/**
 * 点击监听器
 */
public final class ItemClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ItemClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is not checked for null, so a listener built with null throws when clicked.
        callback.onItemClick(position, v);
    }

    /**
     * 点击事件回调接口
     */
    public interface ClickCallback {
        /**
         * item点击了
         * @param position item角标
         * @param view 点击的对象
         */
        void onItemClick(int position, View view);
    }
}
