/*
 * Reports the device's network: whether one is up, what kind it is and the device's IPv4 address.
 * Every query that takes a Context goes through activeInfo, and each caller reads its null result
 * as no connection. getNetworkClass maps the active network to an ACCESS_TYPE_* value, and
 * getNetType renames that value to the string the server gets. getIPAddress and intToIp need no
 * Context.
 */
package jd.dd.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/**
 * Facts of the device's network.
 */
public class NetUtils {

    public static final String ACCESS_TYPE_WIFI = "ACCESS_TYPE_WIFI";
    public static final String ACCESS_TYPE_2G = "ACCESS_TYPE_2G";
    public static final String ACCESS_TYPE_3G = "ACCESS_TYPE_3G";
    public static final String ACCESS_TYPE_4G = "ACCESS_TYPE_4G";
    public static final String ACCESS_TYPE_OTHER = "ACCESS_TYPE_OTHER";

    /**
     * Gives null when the context is null, when the connectivity service is missing, or when no
     * network is active.
     */
    private static android.net.NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        android.net.NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * One of the ACCESS_TYPE_* values.
     */
    public static String getNetworkClass(Context context) {
        android.net.NetworkInfo info = activeInfo(context);
        // A network that is still connecting, or no network at all, counts as OTHER, which
        // getNetType reports as "internet".
        if (info == null || !info.isConnected()) {
            return ACCESS_TYPE_OTHER;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ACCESS_TYPE_WIFI;
        }
        // Any type other than Wi-Fi or mobile, such as Ethernet, also ends up as OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ACCESS_TYPE_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ACCESS_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ACCESS_TYPE_4G;
            // Any mobile subtype not listed above counts as 3G, including UMTS, HSPA and unknown
            // subtypes.
            default:
                return ACCESS_TYPE_3G;
        }
    }

    /**
     * The kind of network as reported to the server: wifi, 2G, 3G, 4G or internet.
     */
    public static String getNetType(Context context) {
        switch (getNetworkClass(context)) {
            case ACCESS_TYPE_WIFI:
                return "wifi";
            case ACCESS_TYPE_2G:
                return "2G";
            case ACCESS_TYPE_3G:
                return "3G";
            case ACCESS_TYPE_4G:
                return "4G";
            default:
                return "internet";
        }
    }

    /**
     * Wi-Fi signal level on a scale of 5 (0 weakest), 0 without Wi-Fi.
     */
    public static int getWifiSignalLevel(Context context) {
        // Unlike the queries above, this one does not check for a null context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return 0;
        }
        WifiInfo info = wm.getConnectionInfo();
        // calculateSignalLevel maps the RSSI in dBm onto 0..4; for example, -100 dBm or weaker
        // gives 0 and -55 dBm or stronger gives 4.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    /**
     * Reads the int as little-endian, so the low byte is the first octet: 0x0100A8C0 gives
     * 192.168.0.1. The & 0xFF keeps each octet in 0..255 even though >> copies the sign bit.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * The first IPv4 address of the device that is not a loopback one, "" when there is none.
     */
    public static String getIPAddress() {
        try {
            // Interfaces and addresses are walked in the order the platform lists them, so that
            // order decides which address comes first. A null interface list or a SocketException
            // ends in the catch block and yields "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * An open-ready connection to the url, null without a network or on a bad url.
     */
    public static HttpURLConnection getConncetion(Context context, String url) {
        // Connectivity is checked first so that no connection object is made while offline. The
        // returned connection is not yet connected, and a malformed url raises an IOException,
        // which yields null.
        if (!isNetworkAvailable(context)) {
            return null;
        }
        try {
            return (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            return null;
        }
    }
}
