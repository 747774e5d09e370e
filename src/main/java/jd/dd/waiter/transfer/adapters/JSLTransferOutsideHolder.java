/*
 * Fills an outside-entry row with the vendor name and an online/total count text; it only looks up
 * views here and leaves click handling to the adapter that creates the holder.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public class JSLTransferOutsideHolder extends BaseViewHolder<JSLTranBasePojo> {

    /**
     * 头像
     */
    private ImageView mAvatarImageView;

    /**
     * 昵称
     */
    private TextView mNameTextView;

    /**
     * 在线人数
     */
    private TextView mOnlineCountTextView;

    public JSLTransferOutsideHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onViewHolderCreated(View v) {
        mAvatarImageView = (ImageView) v.findViewById(R.id.transfer_outside_avatar_iv);
        mNameTextView = (TextView) v.findViewById(R.id.transfer_outside_name_tv);
        mOnlineCountTextView = (TextView) v.findViewById(R.id.transfer_outside_online_count_tv);
    }

    @Override
    public void onBindViewHolder(JSLTranBasePojo item, int position) {
        // Throws ClassCastException for anything but a JSLTranOutsidePojo. With 5 of 8 online,
        // dd_text_transfer_online_count is formatted with 5 and then 8.
        JSLTranOutsidePojo pojo = (JSLTranOutsidePojo) item;
        ViewUtils.setText(mNameTextView, pojo.getVenderName());
        CharSequence charSequence = getString(R.string.dd_text_transfer_online_count, pojo.getOnlineSize(), pojo.getWaiterSize());
        ViewUtils.setText(mOnlineCountTextView, charSequence);
    }
}
