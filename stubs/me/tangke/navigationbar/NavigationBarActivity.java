/*
 * Stand-in for the navigation bar library's activity (me.tangke.navigationbar.NavigationBarActivity):
 * puts a navigation bar above the content view; an item of the left group closes the screen
 * unless the subclass handles it.
 */
package me.tangke.navigationbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

public class NavigationBarActivity extends FragmentActivity implements NavigationBar.OnItemClickListener {
    private NavigationBar mBar;

    public NavigationBar getNavigationBar() {
        if (mBar == null) {
            mBar = new NavigationBar(this);
            mBar.setOnItemClickListener(this);
        }
        return mBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = getNavigationBar().getView();
        root.addView(bar, new LinearLayout.LayoutParams(-1, (int) (48 * getResources().getDisplayMetrics().density)));
        root.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        super.setContentView(root, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        if (item.getView().getParent() == getNavigationBar().getLeftItemGroup().mLayout) {
            finish();
        }
    }
}
