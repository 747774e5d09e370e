/*
 * Lists outside entries, each inflated from one layout into a JSLTransferOutsideHolder, and
 * reports taps on them. The tap handler finds the item by the holder's adapter position at click
 * time, not the position it had at bind time.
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

public class JSLTransferOutsideAdapter extends JSLTransferBaseAdapter<JSLTranOutsidePojo, BaseViewHolder<JSLTranBasePojo>> {

    public interface OnItemClickListener{
        void transferOutsideClick(JSLTranOutsidePojo pojo);
    }

    private JSLTranOutsidePojo mJSLTranOutsidePojo;

    private OnItemClickListener mOnItemClickListener;

    public JSLTransferOutsideAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder<JSLTranBasePojo> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate().inflate(R.layout.dd_item_transfer_outside_jsl, parent, false);
        final BaseViewHolder<JSLTranBasePojo> holder = new JSLTransferOutsideHolder(getContext(), v);
        holder.onViewHolderCreated(v);
        // Reads the listener field when tapped, so setOnItemClickListener can be called before or
        // after rows exist.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION means the holder is not tied to a data item, for example while
                    // it is being removed, so the tap is dropped rather than indexing the list
                    // with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.transferOutsideClick(getDataList().get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<JSLTranBasePojo> holder, int position) {
        mJSLTranOutsidePojo = getDataList().get(position);
        holder.onBindViewHolder(mJSLTranOutsidePojo, position);
    }
}
