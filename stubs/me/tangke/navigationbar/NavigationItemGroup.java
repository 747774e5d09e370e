/*
 * Stand-in for the navigation bar library's item group (me.tangke.navigationbar), under the short name
 * the chat SDK's callers use: the left or right group of a bar's items (add, remove, find by id).
 */
package me.tangke.navigationbar;

import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class h {
    final LinearLayout mLayout;
    final b_2 mBar;
    private final List<g> mItems = new ArrayList<g>();

    h(b_2 bar) {
        mBar = bar;
        mLayout = new LinearLayout(bar.mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    /** adds an item */
    public void a(g item) {
        mItems.add(item);
        mLayout.addView(item.c());
        if (mBar.mCustom.getChildCount() > 0) mBar.apply();
    }

    /** removes an item */
    public void b(g item) {
        mItems.remove(item);
        mLayout.removeView(item.c());
    }

    /** the item of this id, or null */
    public g c(int id) {
        for (g item : mItems) {
            if (item.b() == id) return item;
        }
        return null;
    }
}
