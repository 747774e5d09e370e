/*
 * TextView movement method that fires a ClickableSpan only on a quick press. It maps the touch to
 * a text offset, selects the span on press, and on release clicks the first span only if fewer
 * than CLICK_DELAY ms have passed; touches that miss every span, and other actions, go to
 * LinkMovementMethod.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可点击文字处理
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private final static long CLICK_DELAY = 500;// 按下到抬起超过此时间则不触发点击

    /**
     * Time of the last press on a span; shared by every TextView that uses the single instance.
     */
    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding the
            // scroll offset, then finds the line and the character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long currentClickTime = System.currentTimeMillis();
                    // Example: a press at 1000 ms and a release at 1400 give 400, under 500, so
                    // the span clicks; a release at 1600 does nothing but still consumes the
                    // event.
                    if (currentClickTime - lastClickTime < CLICK_DELAY) {//点击事件传递
                        ClickableSpan link = links[0];
                        link.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }


    private static LinkMovementClickMethod sInstance;
}
