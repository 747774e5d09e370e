package jd.dd.waiter.util;

/**
 * The chat SDK's logger as an object (for callers that hold one): writes through LogUtils.
 */
public class LogImpl {
    private static final LogImpl INSTANCE = new LogImpl();

    public static LogImpl getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
