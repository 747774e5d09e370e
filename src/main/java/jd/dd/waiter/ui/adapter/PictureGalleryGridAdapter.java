/*
 * Shows a grid of album images that can be narrowed to one bucket, and tracks which images are
 * checked. setImages stores the full list and reruns the filter with the current bucket id;
 * filteByBucketId changes that id and reruns it. The filter receives the id as a decimal string
 * and copies into mFilteredData either all images (id 0) or only those with a matching bucketId,
 * and getCount and getItem read that filtered list. Checked state lives on each Image, so
 * getSelectedImages and unselectAll walk the full list rather than the filtered one.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.ImageView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.album.Image;

public class PictureGalleryGridAdapter extends VHAdapter {

    private ArrayList<Image> mOriginalData;
    private ArrayList<Image> mFilteredData;
    /**
     * Bucket the filter applies. It starts at 0, which shows all images.
     */
    private long mBucketId;

    private Filter mFilter = new Filter() {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result keeps the previous filtered list but still refreshes the view.
            if (results != null && results.values != null) {
                mFilteredData = (ArrayList<Image>) results.values;
            }
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both callers in this class build the constraint with String.valueOf on a long, so
            // parsing gives the same id back, e.g. "42" becomes 42.
            long bucketId = Long.parseLong(constraint.toString());
            ArrayList<Image> filterDatas = new ArrayList<>();
            if (0 == bucketId) {
                filterDatas.addAll(mOriginalData);
            } else {
                // iterate all datas to filter data
                for (Image image : mOriginalData) {
                    // if meet the filter condition, add this to result
                    if (image.bucketId == bucketId) {
                        filterDatas.add(image);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filterDatas;
            results.count = filterDatas.size();
            return results;
        }
    };
    private ArrayList<Image> mSelectedData = new ArrayList<>();
    private ImageLoader mImageLoader;

    public PictureGalleryGridAdapter(Activity context) {
        super(context);
        mImageLoader = ImageLoader.getInstance();
    }

    public void setImages(ArrayList<Image> images) {
        mOriginalData = images;
        // This refresh still uses the old filtered list; the filter result arrives later and
        // triggers another refresh.
        notifyDataSetChanged();
        mFilter.filter(String.valueOf(mBucketId));
    }

    public ArrayList<Image> getImages() {
        return mOriginalData;
    }

    @Override
    public int getCount() {
        // mFilteredData stays null until the first filter result arrives, which gives zero cells.
        return mFilteredData != null ? mFilteredData.size() : 0;
    }

    @Override
    public Image getItem(int position) {
        return mFilteredData.get(position);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_layout_picture_gallery_grid_item, parent, false);
    }

    @Override
    protected VH createViewHolder(int type) {
        return new ViewHolder();
    }

    public void filteByBucketId(long bucketId) {
        mBucketId = bucketId;
        mFilter.filter(String.valueOf(bucketId));
    }

    /**
     * get all selected image items
     */
    public ArrayList<Image> getSelectedImages() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes too.
        mSelectedData.clear();
        if (mOriginalData != null) {
            for (Image image : mOriginalData) {
                if (image.isChecked()) {
                    mSelectedData.add(image);
                }
            }
        }
        return mSelectedData;
    }

    public void unselectAll() {
        for (Image image : mOriginalData) {
            image.setChecked(false);
        }
    }

    private class ViewHolder extends VH {
        private View overlay;
        private ImageView image;

        @Override
        public void setupViewItem(View view, int type) {
            // The whole item view acts as the overlay; fillViewItem casts it to Checkable, so the
            // item layout's root must implement Checkable.
            overlay = view;
            setupView(view);
        }

        @Override
        public void fillViewItem(Object object, int type) {
            Image data = getItem(type);
            mImageLoader.displayImage(image, data.path, R.drawable.default_product_thumbnail);
            ((Checkable) overlay).setChecked(data.isChecked());
        }

        private void setupView(View view) {
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
