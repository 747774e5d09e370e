/*
 * Base list adapter that keeps a list of items and binds rows through a view-holder pattern.
 * Subclasses supply the row view and a VH. getView creates the holder with a new row and stores it
 * as the row's tag, or takes it from a recycled row's tag, then stores the current item on the
 * holder and asks it to fill the row. Most mutators call notifyDataSetChanged; the NoNotifyUI
 * variants leave that to the caller.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class VHAdapter extends BaseAdapter
{

    private static int LIST_CAPACITY_SIZE = 30;
    protected Activity mContext;
    protected LayoutInflater mInflater;

    public VHAdapter(Activity context)
    {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Initialised as an instance field, so it is already set before any subclass code runs.
     */
    protected List<Object> mItems = new ArrayList<Object>(LIST_CAPACITY_SIZE);


    /**
     * Clears the current list and then adopts the caller's list by reference. A list passed
     * earlier is emptied, and later mutations through this adapter change the caller's list.
     */
    public void setItems(ArrayList<Object> items)
    {
        this.mItems.clear();
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null instead of throwing for an out-of-range position.
        if (mItems.size() > 0 && position >= 0 && position < mItems.size())
        {
            return mItems.get(position);
        }
        return null;
    }

    public void removeAll()
    {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The NoNotifyUI methods change data without refreshing, so the caller must call
     * notifyDataSetChanged before the ListView draws again.
     */
    public void removeAllNoNotifyUI()
    {
        mItems.clear();
    }

    public void addAllNoNotifyUI(ArrayList<Object> items)
    {
        mItems.clear();
        mItems.addAll(items);
    }

    public void addNoNotifyUI(Object item)
    {
        mItems.add(item);
    }

    public void insertNoNotifyUI(int position, Object item)
    {
        // Unlike insert, a negative position is not clamped here and ArrayList throws.
        mItems.add(position, item);
    }

    public void replace(int position, Object item)
    {
        if (mItems.size() > 0 && position >= 0 && position < mItems.size())
        {
            mItems.set(position, item);
            notifyDataSetChanged();
        }
    }

    public void add(Object item)
    {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addList(ArrayList<Object> items)
    {
        for (Object object : items)
        {
            mItems.add(object);
        }
        notifyDataSetChanged();
    }

    public void insert(int position, Object item)
    {
        // A negative position is clamped to 0; a position past the size still throws
        // IndexOutOfBoundsException.
        position = position < 0 ? 0 : position;
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public void update(final Object origin, final Object newItem)
    {
        // indexOf matches by equals, so only the first equal entry is replaced.
        int nIndex = mItems.indexOf(origin);
        if (nIndex >= 0 && nIndex < mItems.size())
        {
            mItems.set(nIndex, newItem);
        }
        // Notifies even when origin was not found.
        notifyDataSetChanged();
    }

    public void remove(Object item)
    {
        // A null item is ignored; otherwise only the first entry equal to it is removed.
        if (item != null)
        {
            mItems.remove(item);
            notifyDataSetChanged();
        }
    }

    public void remove(int position)
    {
        if (mItems.size() > 0 && position >= 0 && position < mItems.size())
        {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<Object> items()
    {
        // Returns the live list, not a copy.
        return mItems;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            // The holder travels with the row through its tag, so a recycled convertView always
            // carries the holder made for it.
            VH vh = null;
            if (null == convertView)
            {
                vh = createViewHolder(position);
                convertView = createItemView(position, parent);
                if (null != convertView)
                {
                    vh.setupViewItem(convertView, position);
                    convertView.setTag(vh);
                }
                else
                {
                    // If a subclass returns no row view, null goes back to the ListView.
                    return null;
                }
            }
            else
            {
                vh = (VH) convertView.getTag();
            }

            if (null != vh)
            {
                // Storing the item on the holder lets listeners set up once in setupViewItem act
                // on whatever item the recycled row currently shows.
                vh.item = this.getItem(position);
                vh.fillViewItem(vh.item, position);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return convertView;
    }

    protected abstract View createItemView(int position, ViewGroup parent);

    protected abstract VH createViewHolder(int position);
    public static abstract class VH
    {
        public Object item;
        public abstract void setupViewItem(View view, int position);

        public abstract void fillViewItem(Object item, int position);
    }
}
