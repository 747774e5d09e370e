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

    /** The Android id, as getAndroidId (empty before privacy consent). */
    public static String getAndroidIdForDeviceFinger() {
        return getAndroidId();
    }

    /** Phone-identity values are not read here: empty. */
    public static String getDeviceIdForDeviceFinger() {
        return "";
    }

    public static String getSubscriberIdForDeviceFinger() {
        return "";
    }

    public static String getAppName() {
        android.content.Context c = context();
        return c == null ? "" : String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String getAppPackageName() {
        android.content.Context c = context();
        return c == null ? "" : c.getPackageName();
    }

    public static String getAppVersionName() {
        android.content.pm.PackageInfo info = ownPackage(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        android.content.pm.PackageInfo info = ownPackage(0);
        return info == null ? 0 : info.versionCode;
    }

    /** SHA-256 of the app's first signing certificate as hex ("" when unknown). */
    public static String getAppSignatureHash() {
        android.content.pm.PackageInfo info = ownPackage(android.content.pm.PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(java.util.Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The installed packages the app may see (empty before privacy consent). */
    public static java.util.List<android.content.pm.PackageInfo> getInstalledPkgs(android.content.Context context, int flags) {
        if (context == null || !isAgreedPrivacy()) {
            return new java.util.ArrayList<>();
        }
        return context.getPackageManager().getInstalledPackages(flags);
    }

    private static android.net.wifi.WifiInfo wifiInfo(android.content.Context context) {
        if (context == null || !isAgreedPrivacy()) {
            return null;
        }
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static android.net.DhcpInfo dhcpInfo() {
        android.content.Context c = context();
        if (c == null || !isAgreedPrivacy()) {
            return null;
        }
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    c.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getDhcpInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getWifiBSSID(android.content.Context context) {
        android.net.wifi.WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getBSSID();
    }

    public static String getWifiSSID(android.content.Context context) {
        android.net.wifi.WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getSSID();
    }

    public static int getWifiRssi(android.content.Context context) {
        android.net.wifi.WifiInfo info = wifiInfo(context);
        return info == null ? 0 : info.getRssi();
    }

    public static int getWifiLinkSpeed(android.content.Context context) {
        android.net.wifi.WifiInfo info = wifiInfo(context);
        return info == null ? -1 : info.getLinkSpeed();
    }

    /** SSIDs of the networks the last wifi scan found (empty without permission or consent). */
    public static java.util.List<String> getWifiSSIDList(android.content.Context context) {
        java.util.List<String> ssids = new java.util.ArrayList<>();
        if (context == null || !isAgreedPrivacy()) {
            return ssids;
        }
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            if (wifi != null && wifi.getScanResults() != null) {
                for (android.net.wifi.ScanResult result : wifi.getScanResults()) {
                    ssids.add(result.SSID);
                }
            }
        } catch (SecurityException ignore) {
        }
        return ssids;
    }

    /** The wifi gateway's IPv4 address ("" without one). */
    public static String getGateway() {
        android.net.DhcpInfo info = dhcpInfo();
        return info == null ? "" : ipv4(info.gateway);
    }

    public static String getNetmask() {
        android.net.DhcpInfo info = dhcpInfo();
        return info == null ? "" : ipv4(info.netmask);
    }

    private static String ipv4(int address) {
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 24) & 0xFF);
    }

    private static android.telephony.TelephonyManager telephony(android.content.Context context) {
        return context == null ? null
                : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkOperator(android.content.Context context) {
        android.telephony.TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static String getNetworkOperatorName(android.content.Context context) {
        android.telephony.TelephonyManager tm = telephony(context);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getSimCountryIso() {
        android.telephony.TelephonyManager tm = telephony(context());
        return tm == null ? "" : tm.getSimCountryIso();
    }

    private static android.content.Context context() {
        BaseInfoConfig c = config;
        return c == null ? null : c.context;
    }

    private static android.content.pm.PackageInfo ownPackage(int flags) {
        android.content.Context c = context();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), flags);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
