package jd.dd.statistics.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of constants: the name of the static field of a constants class that holds a value.
 */
public final class EnumUtils {

    private EnumUtils() {
    }

    /**
     * The name of the first static field of cls whose value equals value (numbers compared by
     * value), or the value itself as text when none does.
     */
    public static String getKeyAtValue(Object value, Class<?> cls) {
        for (Field f : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                f.setAccessible(true);
                Object v = f.get(null);
                if (v != null && (v.equals(value)
                        || (v instanceof Number && value instanceof Number
                        && ((Number) v).longValue() == ((Number) value).longValue()))) {
                    return f.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return String.valueOf(value);
    }
}
