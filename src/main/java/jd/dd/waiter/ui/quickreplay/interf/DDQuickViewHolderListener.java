package jd.dd.waiter.ui.quickreplay.interf;

import android.view.View;

import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;

/**
 * Events of the quick-reply pager's pages, with the model of the page they come from.
 */
public interface DDQuickViewHolderListener {
    void onQuickViewScroll(DDQuickReplyModelBasic model, boolean isEmpty);

    void onEmptyButtonClick(DDQuickReplyModelBasic model, View emptyButton);
}
