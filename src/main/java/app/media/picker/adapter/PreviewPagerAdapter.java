/*
 * Pages through a fixed list of media, creating a preview fragment per position and tracking the
 * one on screen. Every page is reported as changed, so a data refresh rebuilds all fragments. The
 * start page's fragment is told to start only the first time it becomes primary.
 */
package app.media.picker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.fragment.PreviewPictureFragment;

import java.util.ArrayList;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<LocalMedia> medias;
    public int currentPosition = -1;
    public int startPosition = 0;
    public PreviewPictureFragment currentFragment;
    public boolean autoStart = true;
    public int count = 0;

    public PreviewPagerAdapter(FragmentManager fm, ArrayList<LocalMedia> data) {
        super(fm);
        this.medias = data;
        // Captured once here, so later changes to the list's size don't change the page count.
        this.count = data!=null ? data.size():0;
    }

    /**
     * 设置起始位置
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the list yields a fragment built with null.
        return PreviewPictureFragment.newInstance(medias!=null && position < medias.size() ? medias.get(position):null);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return super.isViewFromObject(view, o);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (!(object instanceof PreviewPictureFragment)) {
            return;
        }
        PreviewPictureFragment fragment = (PreviewPictureFragment) object;
        this.currentFragment = fragment;
        // The pager calls this repeatedly, but only a change of position counts, and
        // currentPosition begins at -1 so the first call does. Example: starting at 2, the first
        // call for page 2 starts it, and swiping to 3 and back does not.
        if (currentFragment != null && currentPosition != position) {
            if (startPosition == position && autoStart) {
                currentFragment.adapterStart();
                autoStart = false;
            }
            currentPosition = position;
        }
        super.setPrimaryItem(container, position, object);
    }

    public PreviewPictureFragment getCurrentFragment() {
        return currentFragment;
    }
}
