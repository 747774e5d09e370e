/*
 * Stand-in for the navigation bar library's item (me.tangke.navigationbar, "NavigationItem"): an id and
 * its view (text or icon); a click goes to the bar's listener (the activity or fragment).
 */
package me.tangke.navigationbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NavigationItem {
    private final int mId;
    private final View mView;

    NavigationItem(final NavigationBar bar, int id, CharSequence text, int iconRes, int gravity) {
        mId = id;
        if (!NavigationBar.isEmpty(text) || iconRes <= 0) {
            TextView tv = new TextView(bar.context());
            tv.setText(text);
            tv.setPadding(24, 0, 24, 0);
            tv.setGravity(android.view.Gravity.CENTER);
            if (iconRes > 0) tv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            mView = tv;
        } else {
            ImageView iv = new ImageView(bar.context());
            iv.setImageResource(iconRes);
            iv.setPadding(24, 0, 24, 0);
            mView = iv;
        }
        mView.setId(id);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bar.mListener != null) bar.mListener.onNavigationItemClick(NavigationItem.this);
            }
        });
    }

    /** the item's id */
    public int getId() {
        return mId;
    }

    /** the item's view */
    public View getView() {
        return mView;
    }
}
