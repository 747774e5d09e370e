/*
 * Runtime-visible field annotation carrying an SQL column type fragment, which defaults to " TEXT
 * ".
 */
package jd.dd.contentproviders.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DDColumns {
    String type() default " TEXT ";
}
