/*
 * Keeps the list it is given and uses it as the page list: getItem and getCount read it, and
 * addData appends to it. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * resumed.
 */
package jd.dd.waiter.v2.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, from a list.
 */
public class FragmentPagerAdapterEx extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public FragmentPagerAdapterEx(FragmentManager fm, List<Fragment> fragments) {
        // The caller's list is stored itself, not copied, so later changes to it change the pages.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    /** Pages added later with addData. */
    public FragmentPagerAdapterEx(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    /** Appends pages. */
    public void addData(List<Fragment> fragments) {
        if (fragments != null) {
            mFragments.addAll(fragments);
            // Pages appended here appear because getCount now returns the larger size.
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
