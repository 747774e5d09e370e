/*
 * Shows a group row with its name and online/total member count, and expands or collapses the
 * group on tap. The tap walks the adapter's whole flat list, toggles every member whose parent id
 * matches this group, toggles the group itself and redraws the list. bindAdapter must run before
 * the first tap, otherwise the toggle does nothing.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranGroupPojo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public class JSLTransferInnerGroupHolder extends BaseViewHolder<JSLTranBasePojo> {

    public interface OnItemClickListener {
        void onGroupClick(JSLTranGroupPojo pojo);
    }

    /**
     * 组昵称
     */
    private TextView mNameTextView;

    /**
     * 在线人数
     */
    private TextView mOnlineCountTextView;

    /**
     * 箭头
     */
    private ImageView mArrowImageView;

    private JSLTransferInnerAdapter mAdapter;

    /**
     * Item from the last bind; taps before any bind are ignored.
     */
    private JSLTranGroupPojo mEntity;

    private OnItemClickListener mOnItemClickListener;

    private View mLayout;

    public JSLTransferInnerGroupHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void bindAdapter(JSLTransferInnerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onViewHolderCreated(View v) {
        mLayout = v.findViewById(R.id.transfer_inner_group_layout);
        mNameTextView = (TextView) v.findViewById(R.id.transfer_inner_group_name_tv);
        mOnlineCountTextView = (TextView) v.findViewById(R.id.transfer_inner_online_count_tv);
        mArrowImageView = (ImageView) v.findViewById(R.id.transfer_inner_group_arrow_iv);
    }

    @Override
    public void onBindViewHolder(JSLTranBasePojo item, int position) {
        mEntity = (JSLTranGroupPojo) item;
        ViewUtils.setText(mNameTextView, mEntity.getGroupName());
        // With 3 of 10 members online, the format string gets 3 and then 10.
        CharSequence text = getString(R.string.dd_text_transfer_online_count, mEntity.getOnlineMemberCount(), mEntity.getMemberCount());
        ViewUtils.setText(mOnlineCountTextView, text);
        // Set on every bind; the same listener object reads mEntity at tap time, so it always acts
        // on the current item.
        mLayout.setOnClickListener(mGroupClick);
    }

    private View.OnClickListener mGroupClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mEntity == null) {
                return;
            }

            // Guards against a non-group item bound here; it is logged and nothing toggles.
            if (mEntity._getType() != JSLTransferInnerAdapter.VIEW_TYPE_GROUP) {
                LogUtils.e(TAG, "ERROR: 点击GroupItem，但是type = " + mEntity._getType());
                return;
            }

            // 展开或收起该组
            toggleItem(mEntity);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onGroupClick(mEntity);
            }
        }
    };

    /**
     * Members are matched by TextUtils.equals on _getParentId against the group's _getId, so two
     * null ids also match. For group id g1, members with parent g1 toggle and those with parent g2
     * stay as they were.
     */
    private void toggleItem(JSLTranGroupPojo pojo) {
        if (mAdapter == null || mAdapter.getDataList() == null) {
            return;
        }

        // 根据GroupHolder的id，遍历该组的所有Child
        String id = pojo._getId();
        for (JSLTranBasePojo item : mAdapter.getDataList()) {
            // 跳过分组条目
            if (item._getType() == JSLTransferInnerAdapter.VIEW_TYPE_GROUP) {
                continue;
            }

            if (!TextUtils.equals(item._getParentId(), id)) {
                continue;
            }

            item.toggle();
        }

        // 切换该组的展开状态
        pojo.toggle();
        // A full refresh is used because the toggled members may lie anywhere in the list, not
        // only right after the group.
        mAdapter.notifyDataSetChanged();
    }

}
