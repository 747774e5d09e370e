package com.jd.android.sdk.coreinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;

/**
 * Device facts the SDKs report (network type, screen), and the hook through which sensitive
 * calls (the installed packages list) go: sensitiveApi, set by the host.
 */
public class CoreInfo {
    public static SensitiveApiImpl sensitiveApi;

    public static class Device {
        /** "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" when no network is connected. */
        public static String getNetworkType(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "NONE";
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "NONE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
            return "OTHER";
        }

        /** The screen as "widthxheight" in pixels. */
        public static String getDisplayMetrics(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.widthPixels + "x" + metrics.heightPixels;
        }

        /** The SIM's subscriber id: only through the host's sensitive-api hook, else "". */
        public static String getSubscriberId(Context context) {
            if (sensitiveApi == null) {
                return "";
            }
            String id = sensitiveApi.getSubscriberId(context);
            return id == null ? "" : id;
        }
    }
}
