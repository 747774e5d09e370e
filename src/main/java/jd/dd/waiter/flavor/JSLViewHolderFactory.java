/*
 * Maps template chat messages to item view types and builds the view holder for each type.
 * getTemplateItem reads a message's nativeId and returns one of the type constants, or -1 for
 * anything not handled here. createViewHolder then turns such a type into a holder bound to the
 * adapter and the chatting user info.
 */
package jd.dd.waiter.flavor;

import android.text.TextUtils;
import android.view.View;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.chatting.adapter.JSLCardAnswerHolder;
import jd.dd.waiter.chatting.adapter.JSLLeftCommonCardHolder;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

/**
 * 获取模版消息视图ViewHolder
 *
 */
public class JSLViewHolderFactory {
    // 常量定义
    public final static int TYPE_CARD_ANSWER = 3000; // 答案卡片
    public final static int TYPE_LEFT_COMMON_CARD = 3001; // 左侧通用卡片
    public final static int TYPE_RIGHT_COMMON_CARD = 3002; // 右侧通用卡片

    /**
     * Returns null for any type without a holder here, including TYPE_RIGHT_COMMON_CARD, so
     * callers need a null check.
     */
    public static BaseViewHolder<TbChatMessages> createViewHolder(View convertView, int type, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        BaseViewHolder<TbChatMessages> holder = null;
        switch (type){
            case TYPE_CARD_ANSWER:
                holder = new JSLCardAnswerHolder(convertView.getContext(), convertView, adapter, chattingUserInfo);
                break;
            case TYPE_LEFT_COMMON_CARD:
                holder = new JSLLeftCommonCardHolder(convertView.getContext(), convertView, adapter, chattingUserInfo);
        }

        return holder;
    }

    public static int getTemplateItem(TbChatMessages message) {
        int result = -1;
        // 非模版消息
        if (TextUtils.isEmpty(message.nativeId)) {
            return result;
        }

        switch (message.nativeId) {
            case "00020020":
                result = TYPE_CARD_ANSWER;
                break;
            case "40200001":
                // The common card is only used for left-side messages. The same nativeId on the
                // right side yields -1 and gets no template view.
                if (LogicHelper.isRightMsg(message)) {
                    result = -1;
                } else {
                    result = TYPE_LEFT_COMMON_CARD;
                }
                break;
        }

        return result;
    }
}
