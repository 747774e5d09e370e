// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves. It answers from
// Android's own APIs: the Android id, OS version and SDK level are real; the phone-identity values
// (IMEI, subscriber id) are not read and come back empty; no OAID provider exists here, so the OAID
// request answers with an empty OAID. Nothing is recorded.
package com.weltetia.sdk.baseinfo;

import android.os.Build;
import android.provider.Settings;

import com.jd.android.sdk.oaid.OaidInfo;

public class BaseInfo {

    private static volatile BaseInfoConfig config;

    public interface IOaidInfoRequestListener {
        void onResult(OaidInfo oaidInfo);
    }

    private BaseInfo() {
    }

    public static void init(BaseInfoConfig baseInfoConfig, boolean isDebug) {
        config = baseInfoConfig;
    }

    /** The app's own privacy answer; false until init has been given one. */
    public static boolean isAgreedPrivacy() {
        BaseInfoConfig c = config;
        return c != null && c.privacyCheck != null && c.privacyCheck.isUserAgreed();
    }

    public static boolean isAppForeground() {
        BaseInfoConfig c = config;
        if (c != null && c.backForegroundCheck != null) {
            return c.backForegroundCheck.isAppForeground();
        }
        return AppForeBackgroundSwitchMonitor.isAppForegroundRunning();
    }

    public static void startRequestOaidInfo(IOaidInfoRequestListener listener) {
        if (listener != null) {
            listener.onResult(new OaidInfo(""));
        }
    }

    public static String getAndroidId() {
        BaseInfoConfig c = config;
        if (c == null || c.context == null || !isAgreedPrivacy()) {
            return "";
        }
        String id = Settings.Secure.getString(c.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * "wifi", "mobile" or another transport name of the active network, "none" without one.
     */
    public static String getNetworkType() {
        BaseInfoConfig c = config;
        if (c == null || c.context == null) {
            return "none";
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                c.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == android.net.ConnectivityManager.TYPE_MOBILE ? "mobile"
                : info.getTypeName().toLowerCase(java.util.Locale.ROOT);
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getSubscriberId() {
        return "";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
