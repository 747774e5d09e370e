/*
 * Stand-in for the navigation bar library's item group (me.tangke.navigationbar, "NavigationItemGroup"): the
 * left or right group of a bar's items (add, remove, find by id).
 */
package me.tangke.navigationbar;

import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NavigationItemGroup {
    final LinearLayout mLayout;
    final NavigationBar mBar;
    private final List<NavigationItem> mItems = new ArrayList<NavigationItem>();

    NavigationItemGroup(NavigationBar bar) {
        mBar = bar;
        mLayout = new LinearLayout(bar.mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    /** adds an item */
    public void addItem(NavigationItem item) {
        mItems.add(item);
        mLayout.addView(item.getView());
        if (mBar.mCustom.getChildCount() > 0) mBar.apply();
    }

    /** removes an item */
    public void removeItem(NavigationItem item) {
        mItems.remove(item);
        mLayout.removeView(item.getView());
    }

    /** the item of this id, or null */
    public NavigationItem findItem(int id) {
        for (NavigationItem item : mItems) {
            if (item.getId() == id) return item;
        }
        return null;
    }
}
