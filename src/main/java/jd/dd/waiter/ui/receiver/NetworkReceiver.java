/*
 * A BroadcastReceiver for connectivity changes. It works out current network availability and
 * passes that, together with the raw broadcast intent, to a NetworkListenerDelivery.
 */
package jd.dd.waiter.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import jd.dd.network.NetUtils;

public class NetworkReceiver extends BroadcastReceiver {

    private NetworkListenerDelivery delivery;

    public NetworkReceiver(NetworkListenerDelivery delivery) {
        this.delivery = delivery;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Availability is worked out from the context when the broadcast arrives, not read from
        // the intent.
        boolean available = NetUtils.isNetworkAvailable(context);

        if (delivery != null) {
            delivery.dispatchNetworkChanged(available, intent);
        }
    }

    /**
     * Clearing the delivery makes later broadcasts do nothing. It does not unregister the
     * receiver.
     */
    public void realeasResource() {
        this.delivery = null;
    }

    /**
     * Returns a filter holding only CONNECTIVITY_ACTION, for registering this receiver.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;

    }

}
