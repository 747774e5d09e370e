/*
 * Callback reporting a session's new unread message count for a given account key.
 */
package jd.dd.waiter.ui.main;

public interface IChatUnReadMsgCountListener {
    void onChatUnreadMsgCountChanged(String myKey, String sessionId, int unReadMsgCount);
}
