/*
 * Renders an outgoing card-text message. On bind, the holder looks up a card name by the message's
 * nativeId and shows it; when no name is found it shows the message content instead. The bound
 * message is kept so long-press handling can send it to the chat item handler: code 101 for group
 * chats, 100 otherwise.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;

public class RightCardTextHolder extends BaseRightChatItemHolder implements View.OnLongClickListener{

    private TextView mContentTextView;
    private TbChatMessages mTbChatMessages;
    public RightCardTextHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        TAG = RightCardTextHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_card_text;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        //1,初始化content控件
        initContent(itemView);
    }

    @Override
    public void onBindViewHolder(TbChatMessages tbChatMessages, int position) {
        super.onBindViewHolder(tbChatMessages, position);
        // Kept so the long-press methods send the message from the latest bind.
        mTbChatMessages = tbChatMessages;
        //1,设置文本
        setupText(mTbChatMessages);

    }

    /**
     * 设置文本
     */
    private void setupText(TbChatMessages tbChatMessages) {
        //1,文本内容填充
        fillTextContent(tbChatMessages);
    }

    /**
     * 文本内容填充
     */
    private void fillTextContent(final TbChatMessages tbChatMessages) {

        String pickCardName = LogicHelper.getCardNameByNativeId(getContext(), tbChatMessages.nativeId);

        String content;
        // A null or empty card name falls back to the raw message content.
        if (TextUtils.isEmpty(pickCardName)) {
            content = tbChatMessages.content;
        } else {
            content = pickCardName;
        }

        ViewUtils.setText(mContentTextView, content);
    }

    /**
     * 初始化内容
     */
    private void initContent(View itemView) {
        mContentTextView = (TextView) itemView.findViewById(R.id.chat_item_right_text_content_tv);
    }

    @Override
    public boolean onLongClick(View view) {
        if(getChatItemHandler() == null){
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }

        // Returns false even after a message was sent, so the long press is not reported as
        // consumed.
        return false;
    }

    /**
     * 群聊长按监听
     */
    private void onGroupChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());


        // The group variant sends code 101 with a group-specific tag, and the single-chat variant
        // below sends 100; both carry the same bundle.
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_TEXT_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 单聊长按监听
     */
    private void onChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());


        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }


    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
