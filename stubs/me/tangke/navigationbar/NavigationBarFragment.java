/*
 * Stand-in for the navigation bar library's fragment (me.tangke.navigationbar.NavigationBarFragment):
 * the fragment uses its host activity's navigation bar and receives the clicks of its items.
 */
package me.tangke.navigationbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class NavigationBarFragment extends Fragment implements NavigationBar.OnItemClickListener {
    private NavigationBar mOwnBar;

    /**
     * The fragment's view is a root container: the fragment's own navigation bar on top (when the
     * host activity has none of its own), then the content that
     * {@link #onCreateView(LayoutInflater, ViewGroup, ViewGroup, Bundle)} gives (a content view kept
     * from an earlier creation is moved into the new root).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!(getActivity() instanceof NavigationBarActivity)) {
            View bar = getNavigationBar().getView();
            if (bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * inflater.getContext().getResources().getDisplayMetrics().density)));
        }
        View content = onCreateView(inflater, container, root, savedInstanceState);
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return root;
    }

    /** The fragment's content; rootContainer is the view the content goes into. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup rootContainer,
                             Bundle savedInstanceState) {
        return null;
    }

    public NavigationBar getNavigationBar() {
        NavigationBar bar;
        if (getActivity() instanceof NavigationBarActivity) {
            bar = ((NavigationBarActivity) getActivity()).getNavigationBar();
        } else {
            if (mOwnBar == null) mOwnBar = new NavigationBar(requireContext());
            bar = mOwnBar;
        }
        bar.setOnItemClickListener(this);
        return bar;
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        if (getActivity() != null && item.getView().getParent() == getNavigationBar().getLeftItemGroup().mLayout) {
            getActivity().finish();
        }
    }
}
