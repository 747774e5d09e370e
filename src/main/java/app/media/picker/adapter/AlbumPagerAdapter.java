/*
 * Backs a pager with a fixed list of media-list fragments, one per page, and uses each fragment's
 * mime type as the page title.
 */
package app.media.picker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.lib.mediamaker.picker.ui.MediaListFragment;

import java.util.List;

public class AlbumPagerAdapter extends FragmentStatePagerAdapter {

    public List<MediaListFragment> pages;

    public AlbumPagerAdapter(FragmentManager fm, List<MediaListFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the page fragment's mime type.
        return pages.get(position).getMimeType();
    }

    public MediaListFragment getFragment(int index) {
        // A null list or an index at or past the size gives null instead of an exception.
        return (pages == null || pages.size() <= index) ? null : pages.get(index);
    }
}
