/*
 * Shows a group system message as plain text: each bind copies msg.content into a single TextView
 * and clears it when there is nothing to show.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * Has no click handling, and handleEditModeIfEnabled below is empty.
 */
public class GroupSysMsgHolder extends BaseChatItemHolder {

    private TextView mTextView;

    public GroupSysMsgHolder(Context context, View rootView, AbsChattingMessageAdapter maker, ChattingUserInfo chattingUserInfo) {
        super(context, rootView, maker, chattingUserInfo);
    }

    @Override
    public boolean isEnableEdit() {
        // System messages cannot be selected in edit mode.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_group_sys_msg;
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        super.onViewHolderCreated(rootView);
        // Looked up once, then reused by every later bind.
        mTextView = (TextView) rootView.findViewById(R.id.group_sys_msg_content);
    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        setGroupSysMsg(msg);
    }

    private void setGroupSysMsg(TbChatMessages msg) {
        // A null message or empty content clears the text, so the view does not keep whatever text
        // it already showed.
        if (msg == null || TextUtils.isEmpty(msg.content)) {
            mTextView.setText("");
            return;
        }
        mTextView.setText(msg.content);
    }


    @Override
    public void handleEditModeIfEnabled(CheckBox cbSelectEdit, CheckBox cbSelectEditRight, TbChatMessages msg) {


    }


}
