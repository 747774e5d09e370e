package jd.dd.waiter.ui.base;

import android.content.Intent;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * What a screen (or presenter) gets from its BaseHelper: the local notifications and the chat
 * service's broadcasts.
 */
public interface BaseHelpInterface {
    /** A "local.notify" broadcast (BCLocaLightweight). */
    void onLocalLightweightNotify(Intent intent);

    /** A down packet was received. */
    void onServiceReceivedPacket(BaseMessage message);

    /** An up packet was sent. */
    void onServiceSentPacket(BaseMessage message);

    /** A "service.notify" broadcast: its what code and objects. */
    void onServiceCommand(int code, Object data, Object extra);
}
