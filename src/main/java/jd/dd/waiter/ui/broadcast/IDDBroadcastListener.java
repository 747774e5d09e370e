package jd.dd.waiter.ui.broadcast;

import android.content.Intent;

/**
 * Receives the chat service's local broadcasts, split by action: "service.notify" (a command with
 * its what code) and "packet.received" (a packet from the server).
 */
public interface IDDBroadcastListener {

    void onServiceNotify(int what, Intent intent);

    void onServiceReveived(int what, Intent intent);
}
