package jd.dd.database.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The column of a field. noCase makes comparisons on it case-insensitive (COLLATE NOCASE);
 * defaultValue becomes the column's DEFAULT.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column();

    boolean noCase() default false;

    String defaultValue() default "";
}
