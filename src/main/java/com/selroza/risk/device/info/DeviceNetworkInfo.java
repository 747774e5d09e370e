/*
 * Wraps BaseInfo's network and Wi-Fi queries and maps any thrown error to a fixed default: "" for
 * text values, 0 for RSSI and -1 for link speed. Getters that take a context pass it straight to
 * BaseInfo.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.List;

public class DeviceNetworkInfo {
    public static String getGatewayAddress() {
        String gatewayIp = "";
        try {
            // The "" concatenation turns the gateway value into text; the netmask below is handled
            // the same way.
            gatewayIp = (BaseInfo.getGateway()) + "";
        } catch (Throwable e) {
        }
        return gatewayIp;
    }

    public static String getWifiBssid(Context context) {
        String bssid = "";
        try {
            String res = BaseInfo.getWifiBSSID(context);
            if (res != null) {
                bssid = res;
            }
        } catch (Throwable e) {
        }
        return bssid;
    }

    public static String getNetmask() {
        String netmask = "";
        try {
            netmask = (BaseInfo.getNetmask()) + "";
        } catch (Throwable e) {
        }
        return netmask;
    }

    public static String getWifiSsid(Context context) {
        String wifiname = "";
        try {
            String res = BaseInfo.getWifiSSID(context);
            if (res != null) {
                wifiname = res;
            }
        } catch (Throwable e) {
        }
        return wifiname;
    }

    public static int getWifiRssi(Context context) {
        // A thrown error yields 0, the same number BaseInfo itself may report.
        int rssi = 0;
        try {
            rssi = BaseInfo.getWifiRssi(context);
        } catch (Throwable e) {
        }
        return rssi;
    }

    public static String getNetworkType() {
        String networkType = "";
        try {
            networkType = BaseInfo.getNetworkType();
        } catch (Throwable e) {
        }
        return networkType;
    }

    /**
     * Joins the non-empty SSIDs, each followed by a comma, so ["home", "", "cafe"] gives
     * "home,cafe,". A null or empty list, or an Exception, gives "".
     */
    public static String getWifiSsidList(Context context) {
        try {
            List<String> ssidList = BaseInfo.getWifiSSIDList(context);
            if (ssidList != null && ssidList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String ssid : ssidList) {
                    if (!TextUtils.isEmpty(ssid)) {
                        stringBuilder.append(ssid).append(",");
                    }
                }
                return stringBuilder.toString();
            }

        } catch (Exception ignore) {

        }
        return "";
    }

    public static int getWifiLinkSpeed(Context context) {
        // -1 stays as the result only when the call throws.
        int linkSpeed = -1;
        try {
            linkSpeed = BaseInfo.getWifiLinkSpeed(context);

        } catch (Throwable e) {

        }
        return linkSpeed;
    }

    public static String getOperatorName(Context context) {
        String operatorName = "";
        try {
            // Unlike the Wi-Fi name getters, a null operator name is passed through rather than
            // replaced with "".
            operatorName = BaseInfo.getNetworkOperatorName(context);
        } catch (Throwable e) {
        }
        return operatorName;
    }
}
