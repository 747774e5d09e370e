package jd.dd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import jd.dd.DDApp;

/**
 * Device facts the SDK reports: the device id (set by the host at start, else the Android id,
 * else a random id kept in preferences), the app version and a partial wake lock held while a login
 * runs.
 */
public class TelephoneUtils {

    private static final String PREF = "dd_device";
    private static final String KEY_DID = "did";

    private static String sDid;
    private static PowerManager.WakeLock sWakeLock;

    /**
     * Takes the host's device id; an empty one leaves the id to be worked out on first use.
     */
    public static void setDid(Context context, String did) {
        if (!TextUtils.isEmpty(did)) {
            sDid = did;
            if (context != null) {
                context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putString(KEY_DID, did).apply();
            }
        }
    }

    public static synchronized String getDeviceID() {
        if (!TextUtils.isEmpty(sDid)) {
            return sDid;
        }
        Context context = DDApp.getApplication();
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String did = sp.getString(KEY_DID, null);
        if (TextUtils.isEmpty(did)) {
            did = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(did)) {
                did = UUID.randomUUID().toString().replace("-", "");
            }
            sp.edit().putString(KEY_DID, did).apply();
        }
        sDid = did;
        return did;
    }

    public static int getVersionCode(Context context) {
        return ManifestUtils.getVersionCode(context);
    }

    public static String getVersionCodeName(Context context) {
        return ManifestUtils.getVersionName(context);
    }

    public static boolean isHuaWeiOS() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Holds a partial wake lock (at most one) until releaseWakeLock.
     */
    public static synchronized void acquireWakeLock(Context context) {
        if (sWakeLock != null || context == null) {
            return;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dd:login");
        sWakeLock.setReferenceCounted(false);
        sWakeLock.acquire(60 * 1000L);
    }

    public static synchronized void releaseWakeLock() {
        if (sWakeLock != null) {
            if (sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
    }
}
