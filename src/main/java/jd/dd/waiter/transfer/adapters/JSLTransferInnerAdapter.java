/*
 * Backs an expandable list of groups and their members held in one flat list, where each item's
 * _getType() chooses a group row or a member row. Group holders get a reference to this adapter so
 * a tap can toggle expansion across the whole list. Member holders get the member click listener
 * instead. Members stay in the list when collapsed and are hidden by their own holder.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import dd.ddui.R;

import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public class JSLTransferInnerAdapter extends JSLTransferBaseAdapter<JSLTranBasePojo, BaseViewHolder<JSLTranBasePojo>> {

    public static final String TAG = JSLTransferInnerAdapter.class.getSimpleName();

    /**
     * 分组
     */
    public static final int VIEW_TYPE_GROUP = 0;

    /**
     * 组成员
     */
    public static final int VIEW_TYPE_CHILD = 1;

    private JSLTransferInnerChildHolder.OnChildClickListener mOnChildClickListener;

    public JSLTransferInnerAdapter(Context context) {
        super(context);
    }

    /**
     * Must be set before rows are created, because each member holder copies the listener when it
     * is built and later calls do not reach existing holders.
     */
    public void setOnChildClickListener(JSLTransferInnerChildHolder.OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public BaseViewHolder<JSLTranBasePojo> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<JSLTranBasePojo> viewHolder;
        switch (viewType) {
            case VIEW_TYPE_GROUP:
                viewHolder = buildGroupHolder(parent);
                break;

            case VIEW_TYPE_CHILD:
                viewHolder = buildChildHolder(parent);
                break;

            // Any type other than 0 or 1 yields no holder, so every item's _getType() must be one
            // of the two constants.
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    private BaseViewHolder<JSLTranBasePojo> buildGroupHolder(ViewGroup parent) {
        View v = inflate().inflate(R.layout.dd_item_transfer_inner_group_jsl, parent, false);
        JSLTransferInnerGroupHolder holder = new JSLTransferInnerGroupHolder(getContext(), v);
        // Passed before binding so that a tap can walk the whole data list and refresh it.
        holder.bindAdapter(this);
        holder.onViewHolderCreated(v);
        return holder;
    }

    private BaseViewHolder<JSLTranBasePojo> buildChildHolder(ViewGroup parent) {
        View v = inflate().inflate(R.layout.dd_item_transfer_inner_child_jsl, parent, false);
        JSLTransferInnerChildHolder holder = new JSLTransferInnerChildHolder(getContext(), v);
        holder.onViewHolderCreated(v);
        holder.setOnChildClickListener(mOnChildClickListener);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        final JSLTranBasePojo pojo = getDataList().get(position);
        return pojo._getType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<JSLTranBasePojo> holder, int position) {
        holder.onBindViewHolder(getDataList().get(position), position);
    }


    @Override
    public int getItemCount() {
        return getDataList().size();
    }
}
