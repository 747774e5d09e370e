/*
 * Lazily created singleton that makes an object from a class name by reflection and casts it to
 * the requested type.
 */
package jd.dd.waiter.util;

public class FlavorFactory {

    private static volatile FlavorFactory mInstance = null;
    public static final String TAG = FlavorFactory.class.getSimpleName();

    private FlavorFactory() {

    }

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to other
     * threads.
     */
    public static FlavorFactory getInstance() {
        if (mInstance == null) {
            synchronized (FlavorFactory.class) {
                if (mInstance == null) {
                    mInstance = new FlavorFactory();
                }
            }
        }
        return mInstance;
    }

    public <T> T create(Class<T> clazz, String className) {
        T t = null;
        try {
            // Needs a no-argument constructor; a missing class, failed construction or wrong type
            // is logged and yields null.
            t = clazz.cast(Class.forName(className).newInstance());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return t;
    }
}
