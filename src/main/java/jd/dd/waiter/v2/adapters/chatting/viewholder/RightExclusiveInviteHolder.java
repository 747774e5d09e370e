/*
 * Renders an outgoing exclusive-invite message, adding only a progress bar to the shared
 * right-side layout; the bar is shown while the message state is 2 and hidden otherwise.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ViewUtils;

public class RightExclusiveInviteHolder extends BaseRightChatItemHolder {

    private ProgressBar mPb;

    RightExclusiveInviteHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_exclusive_invite;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_exclusive_pb);
    }

    @Override
    public void onBindViewHolder(TbChatMessages tbChatMessages, int position) {
        super.onBindViewHolder(tbChatMessages, position);

        // This is set on every bind, so a reused holder never keeps a spinner from the previous
        // message.
        ViewUtils.setViewVisible(mPb, tbChatMessages.state == 2);
    }


    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
