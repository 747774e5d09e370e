package jd.dd.waiter.config;

import jd.dd.utils.mmkv.MMKVManager;

/**
 * The waiter's IM configuration (JSLConfig keys: how names are shown, the waiter's name and
 * nickname), kept per waiter key in MMKV.
 */
public class JSLMMKV {

    static final String MMKV_ID = "jsl_config";

    /** A number of the waiter's configuration; 0 when it was never set. */
    public static int getConfigInt(String waiterKey, String name) {
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeInt(key(waiterKey, name));
    }

    public static String getWaiterNickName(String waiterKey) {
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeString(key(waiterKey, JSLConfig.WAITER_NICK_NAME), null);
    }

    public static String getWaiterName(String waiterKey) {
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeString(key(waiterKey, JSLConfig.WAITER_NAME), null);
    }

    private static String key(String waiterKey, String name) {
        return waiterKey + "_" + name;
    }
}
