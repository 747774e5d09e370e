/*
 * Tells single taps from double taps by counting ACTION_DOWN events seen within 200 ms of the
 * first one, then reports through TapCountCallback. Each down press posts a delayed check on a
 * Handler; the first check to run reads the count, fires the matching callback, drops all other
 * pending checks and resets the count to zero.
 */
package com.ralrarix.smart.base.widget.listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class TapCountListener implements View.OnTouchListener {

    /**
     * The window is static, so it is shared by every listener instance.
     */
    private static int clickDelayMs = 200;

    private int tapCount = 0;

    private Handler handler;

    private TapCountCallback callback = null;

    public TapCountListener(TapCountCallback callback) {
        this.callback = callback;
        // The no-argument Handler binds to the looper of the constructing thread, so the listener
        // must be created on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Three or more downs inside the window fire neither callback; the count is
                    // still reset.
                    if (tapCount == 1) { // 单击
                        callback.onSingleTap();
                    } else if (tapCount == 2) { // 双击
                        callback.onDoubleTap();
                    }
                    handler.removeCallbacksAndMessages(null);
                    tapCount = 0;
                }
            }, clickDelayMs);
        }
        // Returns false so the view's own touch and click handling still receive the event.
        return false;
    }

    public interface TapCountCallback {
        void onSingleTap(); // 单击事件
        void onDoubleTap(); // 双击事件
    }

}
