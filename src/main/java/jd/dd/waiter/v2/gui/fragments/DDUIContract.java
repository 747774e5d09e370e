/*
 * Groups the host-side callbacks: one supplies the message box fragment and a themed header, one
 * handles menu, account and pin clicks, and one starts chats and reports unread counts.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public interface DDUIContract {
    interface ViewProvider {
        Fragment getMessageBoxFragment();

        View getThemedHeader();
    }

    interface ViewClickListener {

        void onMoreMenuItemClick(int id, View anchor);

        void onAttachAccountClick(ChatListPojo pojo);

        public void onClick(String pin, int type, View anchor);

    }

    interface BusinessListener {
        public void startChat(Intent intent);

        public void onChatUnreadMsgCountChanged(String pin, String targetPin, int unreadCount);
    }
}
