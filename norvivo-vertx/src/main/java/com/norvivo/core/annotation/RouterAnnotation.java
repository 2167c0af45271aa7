/*
 * Runtime-visible marker for a type or method carrying a required route path and an HTTP method
 * that defaults to an empty string.
 */
package com.norvivo.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RouterAnnotation {
    String path();

    String method() default "";
}
