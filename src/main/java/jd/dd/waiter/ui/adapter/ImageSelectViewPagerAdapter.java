/*
 * Pages through a list of Image entries in a ViewPager, with one zoomable PhotoView page per
 * entry. Each page is inflated in instantiateItem, added to the container and returned as its own
 * key object, so isViewFromObject compares by identity and destroyItem removes that same view. A
 * page shows the image file through ImageLoader when its path names an existing file, and a
 * not-found drawable otherwise.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import dd.com.github.chrisbanes.photoview.PhotoView;
import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.album.Image;

public class ImageSelectViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    ArrayList<Image> mPaths;

    public ImageSelectViewPagerAdapter(Context context, ArrayList<Image> paths) {
        mPaths = paths;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return (mPaths == null) ? 0 : mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns, so identity is the
        // match.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mPaths == null) {
            return null;
        }
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.dd_layout_image_preview_content, null);
        // The view is attached here because the adapter owns adding pages; destroyItem takes the
        // same view out again.
        container.addView(view);
        final PhotoView image = (PhotoView) view.findViewById(R.id.layout_image_preview_image);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.layout_image_preview_pb);
        // The progress bar from the layout stays hidden, and loading goes through ImageLoader.
        progressBar.setVisibility(View.GONE);
        String path = mPaths.get(position).path;
        // An empty path and a path to a missing file both get the same not-found drawable, so no
        // load is attempted for either.
        if (TextUtils.isEmpty(path)) {
            image.setImageResource(R.drawable.chatting_file_msg_jpg_notfound);
        } else {
            File f = new File(path);
            if (f.exists()) {
                ImageLoader.getInstance().displayImage(image, path);
            } else {
                image.setImageResource(R.drawable.chatting_file_msg_jpg_notfound);
            }
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public ArrayList<Image> items() {
        return mPaths;
    }
}
