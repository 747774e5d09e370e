/*
 * Declares both sides of the chat window. The View is driven by the presenter to show loading,
 * scroll the message list and refresh group member info. The Presenter, generic over the argument
 * type T used when loading local messages and roaming, is called by the screen to load drafts and
 * history and to send text, image and video messages.
 */
package jd.dd.waiter.v2.contracts;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.base.IView;

/**
 * 聊天窗口的契约类
 */

public interface ChatMsgContracts {
    interface View extends IView {
        /**
         * This overload adds a message, a duration and a tag to the plain IView showLoading.
         */
        void showLoading(String message, long duration, String tag);

        void dismissLoading();

        void scrollToBottom();

        void scrollToPosition(int position);

        void stopScroll();

        boolean isBackground();

        void refreshGroupMemberInfo(List<TbGroupUserInfo> results);
    }


    interface Presenter<T> {
        void loadDraft();

        void loadLocalMessage(T args, String flag);

        void sendImage(boolean isOri, ArrayList<Image> images);


        void roam(T args);

        void sendTxtMessage(String text, boolean filterMlssage, List<TbChatMessages.AtUser> ids);

        void getChatGroupMember(String app, String appkey);

        void sendVideo(String url);
    }
}
