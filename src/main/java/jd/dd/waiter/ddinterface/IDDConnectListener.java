package jd.dd.waiter.ddinterface;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.UserInfo;

/**
 * What the chat service's connection broadcasts tell the UI (DDServiceBroadcastHelper dispatches
 * them): connection errors and drops, login outcome, forced logout and a waiter's own status.
 */
public interface IDDConnectListener {

    /** The connection failed; what is the broadcast code, obj1/obj2 its payload. */
    void onDisconnectedWithCode(int what, Serializable object1, Serializable object2);

    /** The account was logged out by the server (e.g. a login elsewhere); tips is the message. */
    void onForceLogout(String waiterKey, String tips);

    /** Login failed with the server's failure message (code -1, tips null if there was none). */
    void onLoginFailed(BaseMessage message, int errorCode, String tips);

    void onDisconnectManually();

    /** An automatic relogin is about to start (no waiter is named: null). */
    void onWillAutoLogin(String waiterKey);

    /** The waiter's own online status changed. */
    void onUserStatusChanged(String waiterKey, int status);

    void onTcpDisconnected();

    void onLoginSuccess(UserInfo myInfo);

    /** Any other broadcast of the service, with its code and payload. */
    /** The waiter of this key was removed from the service. */
    void onDeleteUser(String waiterKey);

    /** The waiter of this key had its user info updated. */
    void onUserUpdated(String waiterKey);

    /** These waiter keys logged out. */
    void onLogoutSuccess(java.util.List<String> waiterKeys);

    /** A packet from the server, with the broadcast's code and payload. */
    void onServiceReveived(int what, Serializable object1, Serializable object2);

    void onHandleOtherBroadcast(int what, Serializable object1, Serializable object2);
}
