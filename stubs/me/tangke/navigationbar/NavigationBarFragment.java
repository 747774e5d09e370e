/*
 * Stand-in for the navigation bar library's fragment (me.tangke.navigationbar.NavigationBarFragment):
 * the fragment uses its host activity's navigation bar and receives the clicks of its items.
 */
package me.tangke.navigationbar;

import androidx.fragment.app.Fragment;

public class NavigationBarFragment extends Fragment implements b_2.OnItemClickListener {
    private b_2 mOwnBar;

    public b_2 getNavigationBar() {
        b_2 bar;
        if (getActivity() instanceof NavigationBarActivity) {
            bar = ((NavigationBarActivity) getActivity()).getNavigationBar();
        } else {
            if (mOwnBar == null) mOwnBar = new b_2(requireContext());
            bar = mOwnBar;
        }
        bar.setOnItemClickListener(this);
        return bar;
    }

    @Override
    public void onNavigationItemClick(g item) {
        if (getActivity() != null && item.c().getParent() == getNavigationBar().b().mLayout) {
            getActivity().finish();
        }
    }
}
