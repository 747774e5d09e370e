/*
 * Shows notices in a filterable list. setNotices keeps a private copy of the full list in mData
 * and fills mFilteredData, which is what getCount and getItem read. The Filter searches mData for
 * notices whose title or content contains the query and replaces mFilteredData with the matches.
 * An empty query yields a null result, which publishResults treats as a request to show every
 * notice again.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.utils.DateUtils;

public class NoticeListAdapter extends VHAdapter implements Filterable {

    /**
     * performFiltering runs on the Filter's worker thread and publishResults on the UI thread, so
     * only publishResults touches mFilteredData.
     */
    private Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null result tells publishResults to restore the full list.
            if (TextUtils.isEmpty(constraint)) {
                return null;
            }
            FilterResults results = new FilterResults();
            ArrayList<TbNotice> filterDatas = new ArrayList<>();
            // iterate all datas to filter data
            for (TbNotice notice : mData) {
                // if meet the filter condition, add this to result
                if (notice.title.contains(constraint) || notice.content.contains(constraint)) {
                    filterDatas.add(notice);
                }
            }
            results.values = filterDatas;
            results.count = filterDatas.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mFilteredData.clear();
            if (results == null) {
                mFilteredData.addAll(mData);
            } else {
                // A non-empty query with no matches gives an empty collection here, so the list
                // shows nothing.
                mFilteredData.addAll((Collection<TbNotice>) results.values);
            }
            notifyDataSetChanged();
        }
    };
    /**
     * Rows currently shown; getCount and getItem read this list, not mData.
     */
    private List<TbNotice> mFilteredData = new ArrayList<>();
    /**
     * volatile so that the filter's worker thread sees the list reference most recently assigned
     * by setNotices.
     */
    private volatile List<TbNotice> mData = new ArrayList<>();

    public NoticeListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mFilteredData.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilteredData.get(position);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_system_message_list_item, parent, false);
    }

    @Override
    protected VH createViewHolder(int type) {
        return new ViewHolder();
    }

    public void setNotices(List<TbNotice> data) {
        // mData gets its own copy, so later changes to the caller's list do not affect filtering.
        mData = new ArrayList<>(data);
        // Setting new notices drops any active filter result; the full new list is shown until
        // filtering runs again.
        mFilteredData.clear();
        mFilteredData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ViewHolder extends VH {
        TextView title;
        TextView time;
        TextView content;

        @Override
        public void setupViewItem(View view, int type) {
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            content = (TextView) view.findViewById(R.id.content);
        }

        @Override
        public void fillViewItem(Object object, int type) {
            TbNotice notice = (TbNotice) object;
            title.setText(notice.title);
            content.setText(notice.content);
            time.setText(DateUtils.formatSocialDate(notice.createTime));
        }
    }

}
