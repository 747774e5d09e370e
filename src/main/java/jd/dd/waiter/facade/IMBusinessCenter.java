package jd.dd.waiter.facade;

/**
 * The host's business callbacks, registered with {@link IMSdkFacade#register}: the unread count of a
 * waiter account changed, or the account was put off line by the server.
 */
public interface IMBusinessCenter {
    void onUnreadMsgCountChanged(String waiterKey, int unreadCount);

    void onKickout(String waiterKey, String msg);
}
