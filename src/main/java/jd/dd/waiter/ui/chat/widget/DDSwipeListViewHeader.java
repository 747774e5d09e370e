package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the chat list's header views (as one list header).
 */
public class DDSwipeListViewHeader extends LinearLayout implements DDSwipeListView.HeaderView {

    public DDSwipeListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
