/*
 * Turns raw connectivity callbacks into a single network-changed signal for an
 * INetworkChangeListener. onNetworkStateChanged reads the active network and passes it to
 * checkConnInfo. That method signals when no network is active, on the first non-connected state
 * after a connected one, and on a connected state that isNetworkChange judges different from the
 * last one seen. The remembered network, Wi-Fi info and connected flag are static, so every
 * instance shares and updates the same state.
 */
package jd.dd.network.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import jd.dd.platform.NetworkListener;
import jd.dd.waiter.util.LogUtils;

public class PlatformEventListener implements NetworkListener {
    public interface INetworkChangeListener {
        void onNetworkChange();
    }

    public Context context;
    public INetworkChangeListener listener;

    public static String TAG = PlatformEventListener.class.getSimpleName();
    public static NetworkInfo lastActiveNetworkInfo = null;
    public static WifiInfo lastWifiInfo = null;
    /**
     * Starts true, so the first non-connected state reported still signals a change.
     */
    public static boolean lastConnected = true;

    public PlatformEventListener(Context context, INetworkChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // If the query throws, the network is treated as absent and a change is signaled.
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = connMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.d(TAG, "getActiveNetworkInfo failed.");
            activeNetworkInfo = null;
        }

        checkConnInfo(context, activeNetworkInfo);

    }


    public void checkConnInfo(Context context, NetworkInfo info) {
        // With no active network the remembered state is cleared, so the next connected state
        // always counts as a change. A signal goes out each time this happens, even when it
        // repeats.
        if (info == null) {
            lastActiveNetworkInfo = null;
            lastWifiInfo = null;
            if (listener != null)
                listener.onNetworkChange();
        } else {
            if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                if (isNetworkChange(context, info) && (listener != null)) {
                    listener.onNetworkChange();
                }
                lastConnected = true;
            } else {
                // Only the first non-connected state after a connected one signals. Later ones
                // just keep lastConnected false.
                if (lastConnected) {
                    lastActiveNetworkInfo = null;
                    lastWifiInfo = null;
                    if (listener != null)
                        listener.onNetworkChange();
                }
                lastConnected = false;
            }
        }

    }

    public boolean isNetworkChange(Context context, NetworkInfo activeNetworkInfo) {

        // 网络切换的监听逻辑
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // 处于WIFI网络的情况下
            WifiManager connMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // On Wi-Fi, the same BSSID, SSID and network id as the last Wi-Fi means no change, and
            // the stored info is left unchanged.
            WifiInfo wifiInfo = connMgr.getConnectionInfo();
            if (null != wifiInfo) {
                if (null != lastWifiInfo && null != lastWifiInfo.getBSSID()
                        && null != lastWifiInfo.getSSID() && lastWifiInfo.getBSSID().equals(wifiInfo.getBSSID())
                        && lastWifiInfo.getSSID().equals(wifiInfo.getSSID())
                        && lastWifiInfo.getNetworkId() == wifiInfo.getNetworkId()) {
                    LogUtils.d(TAG, "Same Wifi, do not NetworkChanged");
                    return false;
                }
            }
            lastWifiInfo = wifiInfo;

        } else {
            // For other network types, two cases count as the same network. The first is a match
            // on type, subtype and extra info. The second is a match on type and subtype with
            // extra info null on both sides.
            lastWifiInfo = null;
            if (null != lastActiveNetworkInfo && null != lastActiveNetworkInfo.getExtraInfo()
                    && null != activeNetworkInfo.getExtraInfo()
                    && lastActiveNetworkInfo.getExtraInfo().equals(activeNetworkInfo.getExtraInfo())
                    && lastActiveNetworkInfo.getSubtype() == activeNetworkInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == activeNetworkInfo.getType()) {
                return false;
            } else if (null != lastActiveNetworkInfo && null == lastActiveNetworkInfo.getExtraInfo()
                    && null == activeNetworkInfo.getExtraInfo()
                    && lastActiveNetworkInfo.getSubtype() == activeNetworkInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == activeNetworkInfo.getType()) {
                LogUtils.d(TAG, "Same Network, do not NetworkChanged");
                return false;
            }
        }
        // Reached only when a change is found, so the remembered network is updated only when true
        // is returned.
        lastActiveNetworkInfo = activeNetworkInfo;
        return true;
    }
}
