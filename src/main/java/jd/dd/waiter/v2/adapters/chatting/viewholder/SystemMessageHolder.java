/*
 * Renders a chat-list row for system messages. The row's single text view is looked up once when
 * the holder is created, and each bind runs the base holder's binding first and then fills that
 * text. Rows of view type 2002 get a revoke notice built from who sent the message and whether the
 * current account sent it, with separate wording for group chats. Any other view type shows the
 * stored message content unchanged. Time display and edit-mode selection are switched off for
 * these rows.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;

public class SystemMessageHolder extends BaseChatItemHolder {

    /**
     * Set in onViewHolderCreated, so the holder must be created before any bind writes to it.
     */
    private TextView mSysContentTextView;


    SystemMessageHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = SystemMessageHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_system_message;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        mSysContentTextView = view.findViewById(R.id.chat_item_sys_content_tv);
    }

    @Override
    public void onBindViewHolder(TbChatMessages message, int position) {
        // The base binding runs first, and this holder's text is written after it.
        super.onBindViewHolder(message, position);
        setContentText(message);
    }

    private void setContentText(final TbChatMessages entity) {
        switch (getItemViewType()) {
            case 2002: // 撤回消息
                fillRevoke(entity);
                break;
            default:
                fillDefault(entity);
                break;
        }

    }

    private void fillRevoke(final TbChatMessages entity) {
        // The account id taken from the message's own key is a fallback. When chatting user info
        // is present, it is replaced by the pin taken from that user's key.
        String pin = LogicHelper.getWaiterAppIdFromKey(entity.myKey);
        if (getChattingUserInfo() != null) {
            pin = LogicHelper.getWaiterPinFromKey(getChattingUserInfo().getMyKey());
        }
        // With no chatting user info, the comparison with from2 is made against the id derived
        // from myKey instead of a pin.
        final boolean isMe = TextUtils.equals(pin, entity.from2);  // 此撤回消息是自己
        final int isMeInt = LogicHelper.intBoolean(isMe);
        String content;
        // A non-empty gid selects the group wording. For example, gid "" falls to
        // getRevokeContent, which also gets the pin derived from app_pin and app.
        if (!TextUtils.isEmpty(entity.gid)) { // 群撤回
            content = LogicHelper.getGroupRevokeContent(getContext(), isMeInt, entity.from2);
        } else {
            content = LogicHelper.getRevokeContent(getContext(), isMeInt, CommonUtil.getPinFromAppPin(entity.app_pin, entity.app), entity.from2);
        }

        mSysContentTextView.setText(content);
    }

    private void fillDefault(final TbChatMessages entity) {
        mSysContentTextView.setText(entity.content);
    }

    @Override
    protected boolean isForceHideTime() {
        return  true;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox cb, CheckBox cb2, TbChatMessages message) {

    }
}
