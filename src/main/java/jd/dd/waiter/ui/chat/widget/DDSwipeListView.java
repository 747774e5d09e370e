package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The chat list: a ListView whose rows (DDSwipeItemLayout) can be swiped open to show their menu;
 * at most the rows' menus are closed together.
 */
public class DDSwipeListView extends ListView {

    /** A header view of the list (its swipe is not the list's). */
    public interface HeaderView {
    }

    public DDSwipeListView(Context context) {
        super(context);
    }

    public DDSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mItemMainViewCanScroll = true;

    /** Whether a row's main view may be swiped aside to show its menu (rows laid out from now on follow it). */
    public void setItemMainViewCanScroll(boolean canScroll) {
        mItemMainViewCanScroll = canScroll;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof DDSwipeItemLayout) ((DDSwipeItemLayout) v).setScrollEnable(mItemMainViewCanScroll);
        }
    }

    /** True when a row's menu is open. */
    public boolean isOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof DDSwipeItemLayout && ((DDSwipeItemLayout) v).isOpen()) return true;
        }
        return false;
    }

    /** Closes every open row menu. */
    public void closeAllItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof DDSwipeItemLayout) ((DDSwipeItemLayout) v).close();
        }
    }
}
