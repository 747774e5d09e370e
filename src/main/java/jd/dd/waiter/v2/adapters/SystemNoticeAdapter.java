/*
 * Shows system notices in a RecyclerView, each row with title, content whose http links are made
 * clickable, creation time, and a detail view shown only when the notice has a url. setData and
 * addData append to the list and sort reorders it; none of them notify the RecyclerView, so the
 * caller has to trigger a refresh afterwards. Link clicks and detail clicks go to the listener
 * from setOnSystemNoticeListener, which is read at click time, so it can be set or swapped after
 * rows are bound.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.Holder> {

    /**
     * Created in the constructor and only appended to or reordered; its order is the display
     * order.
     */
    private List<TbNotice> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    private OnSystemNoticeListener mOnSystemNoticeListener;

    public void setOnSystemNoticeListener(OnSystemNoticeListener onSystemNoticeListener) {
        mOnSystemNoticeListener = onSystemNoticeListener;
    }

    public SystemNoticeAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.dd_item_system_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A null entry binds nothing, so that row keeps whatever its recycled views last held.
        final TbNotice mTbNotice = mList.get(position);
        if (mTbNotice == null) {
            return;
        }
        ViewUtils.setText(holder.title, mTbNotice.title);
        ViewUtils.setText(holder.content, mTbNotice.content);
        //下面为了优化html 页面中出现的链接可以点击
        try {
            TextViewUtils.setContentHttpPattern(holder.content,
                    mTbNotice.content, mContext.getResources()
                            .getColor(R.color.jm_0083FF),
                    new TextViewUtils.OnUrlClickListener() {
                        @Override
                        public void onClick(String url) {
                            if (mOnSystemNoticeListener != null) {
                                mOnSystemNoticeListener.onUrlClick(url);
                            }
                        }
                    });
        } catch (Exception e) {
            //nothing
        }
        Date createTime = mTbNotice.createTime;
        if (createTime != null) {
            ViewUtils.setText(holder.time, DateUtils.date2String(createTime));
        } else {
            // Cleared so a reused row never shows the time of an earlier notice.
            holder.time.setText("");
        }
        // The click listener is removed as well, so a reused row cannot report the previous
        // notice's detail click.
        if (TextUtils.isEmpty(mTbNotice.url)) {
            holder.desc.setVisibility(View.GONE);
            holder.desc.setOnClickListener(null);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            // Captures this bind's notice; the whole notice, not just its url, is passed to
            // onDescClick.
            holder.desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSystemNoticeListener != null) {
                        mOnSystemNoticeListener.onDescClick(mTbNotice);
                    }
                }
            });
        }
    }

    /**
     * Appends without clearing: passing the same list twice shows every notice twice. A null list
     * is ignored.
     */
    public void setData(List<TbNotice> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addData(TbNotice tbNotice) {
        if (tbNotice != null) {
            mList.add(tbNotice);
        }
    }

    /**
     * Sorts newest first: a notice from 10:00 comes before one from 09:00. A notice without a
     * createTime is placed after those that have one.
     */
    public void sort() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        Collections.sort(mList, new Comparator<TbNotice>() {
            @Override
            public int compare(TbNotice tbNotice, TbNotice t1) {
                Date d0 = tbNotice == null ? null : tbNotice.createTime;
                Date d1 = t1 == null ? null : t1.createTime;
                if (d0 == null || d1 == null) {
                    // Null notices count as having no date: both missing give 0, only the first
                    // missing gives 1 so it sorts later, only the second missing gives -1.
                    return d0 == d1 ? 0 : (d0 == null ? 1 : -1);
                }
                int i = 1;
                try {
                    // Arguments are reversed for descending order: first 09:00, second 10:00 gives
                    // a positive result, so 10:00 sorts first. The value stays 1 only if compareTo
                    // throws.
                    i = t1.createTime.compareTo(tbNotice.createTime);
                } catch (Exception e) {

                }
                return i;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four TextViews once per inflated row so binding does no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView title;
        private TextView content;
        private TextView desc;

        Holder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_system_notice_time_tv);
            title = (TextView) itemView.findViewById(R.id.item_system_notice_title_tv);
            content = (TextView) itemView.findViewById(R.id.item_system_notice_content_tv);
            desc = (TextView) itemView.findViewById(R.id.item_system_notice_deec_tv);
        }
    }

    public interface OnSystemNoticeListener {
        void onDescClick(TbNotice tbNotice);

        void onUrlClick(String url);
    }
}
