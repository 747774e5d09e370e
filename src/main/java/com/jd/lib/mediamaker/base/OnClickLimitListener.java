package com.jd.lib.mediamaker.base;

import android.view.View;

/**
 * A click listener that lets one click through per interval (500 ms): a second tap in quick
 * succession is dropped.
 */
public abstract class OnClickLimitListener implements View.OnClickListener {
    public static final long LIMIT_MS = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) < LIMIT_MS) {
            return;
        }
        lastClickTime = now;
        onClickLimit(v);
    }

    public abstract void onClickLimit(View v);
}
