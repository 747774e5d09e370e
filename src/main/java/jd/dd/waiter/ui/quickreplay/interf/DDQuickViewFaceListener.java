package jd.dd.waiter.ui.quickreplay.interf;

import android.view.View;

/**
 * Events of one quick-reply page: scrolled to the top or not, a reply chosen, the empty page's
 * button clicked.
 */
public interface DDQuickViewFaceListener {
    void onQuickViewScroll(boolean topReached);

    void onChooseQuickReply();

    void onEmptyButtonClick(View button);
}
