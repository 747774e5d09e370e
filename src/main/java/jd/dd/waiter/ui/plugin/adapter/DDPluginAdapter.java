/*
 * Lays a flat list of plugin models out as ViewPager pages of eight cells each. Each page is
 * inflated from one layout and carries a DDPluginHolder in its tag, which binds the cells.
 * refreshData replaces the list and counts its local entries. addLocalPlugin inserts a new entry
 * at that count and asks the pager to rebuild. destroyItem keeps the last removed page in a weak
 * reference so the next instantiateItem can reuse it instead of inflating. Cell clicks come back
 * through onClick, which reads the model the holder tagged on the cell and forwards it to the
 * plugin listener.
 */
package jd.dd.waiter.ui.plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.plugin.model.DDPluginHolder;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;

public class DDPluginAdapter extends PagerAdapter implements View.OnClickListener {

    private List<DDPluginGroupModel> mPlugins = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Number of models flagged isLocal, counted in refreshData; addLocalPlugin uses it as the
     * insertion index.
     */
    private int localCount = 0;
    private WeakReference<View> mCacheView;
    private static final int SIZE_AT_ONE_PAGE = 8;
    private IDDPluginClickListener mPluginListener;

    public void setDDPluginClickListener(IDDPluginClickListener listener) {
        mPluginListener = listener;
    }

    /**
     * Ceiling division: 9 plugins give 8/8+1 = 2 pages and 8 give 7/8+1 = 1. An empty list gives
     * -1/8+1 = 1, because Java integer division truncates toward zero, so one page with all cells
     * hidden is still shown.
     */
    private int getPages() {
        return (mPlugins.size() - 1) / SIZE_AT_ONE_PAGE + 1;
    }

    public void refreshData(List<DDPluginGroupModel> plugins) {
        // The list is kept by reference, so addLocalPlugin later inserts into the caller's list.
        mPlugins = plugins;
        localCount = 0;
        if (mPlugins == null) {
            mPlugins = new ArrayList<>();
        } else {
            for (DDPluginGroupModel model : plugins) {
                if (model.isLocal) {
                    localCount++;
                }
            }
        }
    }


    public DDPluginGroupModel getPluginAtPageWithIndex(int position, int index) {
        // Pages index into the flat list, so page 1, cell 3 reads element 1*8+3 = 11; bindData
        // treats a null result as an empty cell.
        return CollectionUtils.objectAtIndex(mPlugins, position * SIZE_AT_ONE_PAGE + index);
    }

    @Override
    public int getCount() {
        return getPages();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        View view;
        if (mCacheView != null && mCacheView.get() != null) {
            view = mCacheView.get();
            // Clearing the reference stops the same view from being handed out to a second page.
            mCacheView.clear();
        } else {
            view = mLayoutInflater.inflate(R.layout.dd_chatting_bottom_ext_file_etc_page, null);
            view.setTag(new DDPluginHolder(view, this));
        }
        container.addView(view, 0);
        initData(view, position);
        return view;
    }

    private void initData(View view, int position) {
        DDPluginHolder holder = (DDPluginHolder) view.getTag();
        if (holder != null) {
            for (int i = 0; i < SIZE_AT_ONE_PAGE; i++) {
                // All eight cells are rebound, so a reused view cannot keep models or icons from
                // the page it showed before.
                holder.bindData(getPluginAtPageWithIndex(position, i), i);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Only the most recently destroyed page is cached, and the weak reference lets it be
        // collected if no page is created soon.
        mCacheView = new WeakReference<>(view);
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.content) {
            // bindData stores a null tag on empty cells, so the instanceof check makes clicks on
            // them do nothing.
            Object object = v.getTag(R.id.tag_first);
            if (object instanceof DDPluginGroupModel) {
                DDPluginGroupModel model = (DDPluginGroupModel) object;
                if (mPluginListener != null) {
                    mPluginListener.onPluginClicked(model);
                }
            }
        }
    }

    public void addLocalPlugin(DDPluginGroupModel model) {
        // With 5 models of which 2 are local, the new model goes to index 2; if the list has no
        // more than localCount entries it is appended.
        if (mPlugins.size() > localCount) {
            mPlugins.add(localCount, model);
        } else {
            mPlugins.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Makes the pager recreate its pages after notifyDataSetChanged, since the page count may change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
