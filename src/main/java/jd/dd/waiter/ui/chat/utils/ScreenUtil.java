package jd.dd.waiter.ui.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen helpers of the chat window: tells when the soft keyboard opens or closes over a layout
 * (the visible part of the window is shorter than the screen by more than a quarter of it).
 */
public class ScreenUtil {

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }

    private final Activity mActivity;

    public ScreenUtil(Activity activity) {
        mActivity = activity;
    }

    public void observeInputlayout(final View layout, final OnInputActionListener listener) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean open;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                layout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
                boolean nowOpen = screenHeight - r.bottom > screenHeight / 4;
                if (open == null || open != nowOpen) {
                    open = nowOpen;
                    if (listener == null) {
                        return;
                    }
                    if (nowOpen) {
                        listener.onOpen();
                    } else {
                        listener.onClose();
                    }
                }
            }
        });
    }
}
