package jd.dd.database.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table a row class is stored in; execAfterTableCreated holds SQL statements (";"-separated)
 * run once after the table is created (indexes).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();

    String execAfterTableCreated() default "";
}
