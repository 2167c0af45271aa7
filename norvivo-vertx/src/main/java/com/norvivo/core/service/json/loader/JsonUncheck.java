package com.norvivo.core.service.json.loader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否为非必须检测
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface JsonUncheck {
	/**
	 * 是否非必要检测
	 */
	boolean value() default true;
}
