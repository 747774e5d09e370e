/*
 * Broadcast receiver for connectivity-change broadcasts. After registerReceiver() runs, every
 * broadcast that arrives is turned into one callback per registered NetworkListener, each carrying
 * a true or false network-availability flag.
 */
package jd.dd.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.NetUtils;

/**
 * 网络状态变更广播接受者
 */
public class ConnectivityStateListener extends BroadcastReceiver {

    /**
     * Matches only the connectivity-change action string.
     */
    private static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

    private List<NetworkListener> mNetworkListeners;
    public Context mContext;

    public ConnectivityStateListener(Context context) {
        mNetworkListeners = new ArrayList<>();
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (NetworkListener listener : mNetworkListeners) {
            // The flag is recomputed from mContext through NetUtils for each listener; the
            // intent's extras are not read.
            listener.onNetworkStateChanged(NetUtils.isNetworkAvailable(mContext));
        }
    }

    /**
     * No callbacks reach listeners until this registration is done.
     */
    public void registerReceiver(){
        mContext.registerReceiver(this, CONNECTIVITY_FILTER);
    }

    public void addNetworkListener(NetworkListener listener) {
        // Null listeners and listeners already in the list are ignored, so each listener is called
        // at most once per broadcast.
        if ((listener == null) || mNetworkListeners.contains(listener)) {
            return;
        }
        mNetworkListeners.add(listener);
    }

    public void removeNetworkListener(NetworkListener listener) {
        mNetworkListeners.remove(listener);
    }
}
