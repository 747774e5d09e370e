package jd.dd.waiter.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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
        int what = intent.getIntExtra("what", -1);
        if ("service.notify".equals(action)) {
            mListener.onServiceNotify(what, intent);
        } else if ("packet.received".equals(action)) {
            mListener.onServiceReveived(what, intent);
        }
    }
}
