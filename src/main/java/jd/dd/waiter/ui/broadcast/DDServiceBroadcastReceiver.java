package jd.dd.waiter.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import jd.dd.network.tcp.TcpConstant;

/**
 * Local receiver of the chat service's broadcasts: hands "service.notify" and "packet.received"
 * intents, with their "what" code (-1 when absent), to its listener.
 */
public class DDServiceBroadcastReceiver extends BroadcastReceiver {

    private final IDDBroadcastListener mListener;

    public DDServiceBroadcastReceiver(IDDBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (mListener == null || TextUtils.isEmpty(action)) {
            return;
        }
        int what = intent.getIntExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, -1);
        if (TcpConstant.BROADCAST_SERVICE_COMMAND.equals(action)) {
            mListener.onServiceNotify(what, intent);
        } else if (TcpConstant.BROADCAST_PACKET_RECEIVED.equals(action)) {
            mListener.onServiceReveived(what, intent);
        }
    }
}
