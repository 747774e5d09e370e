/*
 * Shows mixed search results in one list. Member items get the member row with its click listener,
 * and all other items get the outside row, whose taps report the tapped item. It uses its own
 * view-type codes, not the inner adapter's constants. The member listener is copied into each
 * holder when it is built, so it must be set before rows are created, while the outside listener
 * is read at tap time.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public class JSLTransferSearchAdapter extends JSLTransferBaseAdapter<JSLTranBasePojo, BaseViewHolder<JSLTranBasePojo>> {

    private JSLTransferInnerChildHolder.OnChildClickListener mOnChildClickListener;

    private JSLTransferOutsideAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnChildClickListener(JSLTransferInnerChildHolder.OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    public void setOnItemClickListener(JSLTransferOutsideAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private JSLTranBasePojo mEntity;

    public JSLTransferSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<JSLTranBasePojo> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<JSLTranBasePojo> viewHolder;
        switch (viewType) {
            // Here 0 means a member row and 1 an outside row, the reverse of VIEW_TYPE_GROUP and
            // VIEW_TYPE_CHILD, so this switch and getItemViewType must change together.
            case 0:
                viewHolder = buildChildHolder(parent);
                break;

            case 1:
                viewHolder = buildOutHolder(parent);
                break;

            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        final JSLTranBasePojo pojo = getDataList().get(position);
        // Any item not of VIEW_TYPE_CHILD, including a group item, is sent to the outside row.
        if (pojo._getType() == JSLTransferInnerAdapter.VIEW_TYPE_CHILD) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    private BaseViewHolder<JSLTranBasePojo> buildOutHolder(ViewGroup parent) {
        View v = inflate().inflate(R.layout.dd_item_transfer_outside_jsl, parent, false);
        final BaseViewHolder<JSLTranBasePojo> holder = new JSLTransferOutsideHolder(getContext(), v);
        holder.onViewHolderCreated(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Every non-member item must be a JSLTranOutsidePojo, both here and in the
                    // holder's bind, or the cast throws.
                    mOnItemClickListener.transferOutsideClick((JSLTranOutsidePojo) getDataList().get(position));
                }
            }
        });
        return holder;
    }

    private BaseViewHolder<JSLTranBasePojo> buildChildHolder(ViewGroup parent) {
        View v = inflate().inflate(R.layout.dd_item_transfer_inner_child_jsl, parent, false);
        JSLTransferInnerChildHolder holder = new JSLTransferInnerChildHolder(getContext(), v);
        holder.onViewHolderCreated(v);
        // Member rows also apply the item's expand state, so a member whose isExpand() is false
        // shows as a zero-size row.
        holder.setOnChildClickListener(mOnChildClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<JSLTranBasePojo> holder, int position) {
        mEntity = getDataList().get(position);
        holder.onBindViewHolder(mEntity, position);
    }
}
