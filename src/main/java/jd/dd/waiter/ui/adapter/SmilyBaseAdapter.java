package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the smiley grids: the view-holder pattern of {@link VHAdapter}, built from a
 * plain Context (the smiley pages are not tied to an Activity). Subclasses supply the cell view
 * and its holder; the holder is kept in the view's tag and refilled when the cell is recycled.
 */
public abstract class SmilyBaseAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Object> mItems = new ArrayList<Object>();

    public SmilyBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Adopts the passed list (the page's click listener reads the same list). */
    public void setItems(List<Object> items) {
        mItems = items != null ? items : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH vh;
        if (convertView == null) {
            vh = createViewHolder(position);
            convertView = createItemView(position, parent);
            if (convertView == null) {
                return null;
            }
            vh.setupViewItem(convertView, position);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }
        if (vh != null) {
            vh.item = getItem(position);
            vh.fillViewItem(vh.item, position);
        }
        return convertView;
    }

    protected abstract View createItemView(int position, ViewGroup parent);

    protected abstract VH createViewHolder(int type);

    public static abstract class VH {
        public Object item;

        public abstract void setupViewItem(View view, int type);

        public abstract void fillViewItem(Object object, int type);
    }
}
