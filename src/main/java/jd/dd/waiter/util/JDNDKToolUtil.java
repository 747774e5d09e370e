package jd.dd.waiter.util;

/**
 * Keys the SDK takes from its native helper: the AES key of tokens and stored secrets (also the
 * database password) and the key of the tracker request. The real keys are not part of the code:
 * these are placeholders, plainly not the real ones.
 */
public class JDNDKToolUtil {

    private static final String KEY = "DD_KEY_PLACEHOLDER";
    private static final String TRACKER_KEY = "DD_TRACKER_KEY_PLACEHOLDER";

    public static String getKey() {
        return KEY;
    }

    public static String getTrackerKey() {
        return TRACKER_KEY;
    }
}
