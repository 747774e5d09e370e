package jd.dd.platform.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jd.dd.waiter.ui.base.BaseHelper;

/**
 * Receives the core's broadcasts (packet.received, packet.send, service.notify) for a screen and
 * hands each to its helper.
 */
public final class BCServiceNotify extends BroadcastReceiver {

    private final BaseHelper mHelper;

    public BCServiceNotify(BaseHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mHelper.onServiceNotifyBroadcast(intent);
    }
}
