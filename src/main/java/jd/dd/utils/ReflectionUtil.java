/*
 * Copies field values from one object into another by reflection. It walks from the source's class
 * up to Object and copies a class's declared fields only when the target is an instance of that
 * class.
 */
package jd.dd.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the instance fields that source and target share (the source's class and its supers).
 */
public class ReflectionUtil {

    public static void copyFields(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Class<?> cls = source.getClass();
        while (cls != null && cls != Object.class) {
            // A subclass source with a superclass target copies only the superclass's fields,
            // because the subclass level fails this test.
            if (cls.isInstance(target)) {
                for (Field field : cls.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Static and final fields are left alone. A field that cannot be set is
                    // skipped without notice, so a partial copy raises no error.
                    if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        field.set(target, field.get(source));
                    } catch (Exception ignored) {
                    }
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
