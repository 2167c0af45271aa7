/*
 * Runtime-visible marker for a type or method that ties a handler to a numeric message id, which
 * is 0 when omitted, and a required HandlerValidate class.
 */
package com.norvivo.core.annotation;

import com.norvivo.core.network.server.tcp.handler.HandlerValidate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HandlerAnnotation {
    int messageId() default 0;

    Class<? extends HandlerValidate> validate();
}
